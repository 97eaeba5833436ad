package com.alvorio.module.findastro.model;

/** The answer to the add-user request; AddUserCallback goes by the HTTP status alone. */
public final class UserResponse {
}
