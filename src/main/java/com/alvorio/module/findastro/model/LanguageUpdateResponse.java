/*
 * Response body of AstroApi.fetchLanguages that exposes only its success flag, which stays false
 * unless it is set.
 */
package com.alvorio.module.findastro.model;

/** The answer to the language update. */
public final class LanguageUpdateResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
