/*
 * Request body that carries the user's language ids and is sent as the @Body of
 * AstroApi.fetchLanguages.
 */
package com.alvorio.module.findastro.model;

import java.util.List;

/** The body of the language update: the ids of the user's languages. */
public final class AstroIdListRequest {
    private List<String> languageIds;

    /**
     * Keeps the list reference as given, not a copy, so later changes to the list show up in the
     * body.
     */
    public void setLanguageIds(List<String> languageIds) {
        this.languageIds = languageIds;
    }
}
