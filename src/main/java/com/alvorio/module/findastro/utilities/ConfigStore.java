package com.alvorio.module.findastro.utilities;

/** The type of WebViewSession.configStore; no caller reads or sets that field. */
public final class ConfigStore {
}
