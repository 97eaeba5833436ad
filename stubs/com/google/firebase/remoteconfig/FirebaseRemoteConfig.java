// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which the registry doesn't
// serve): only the members the app calls, under the names its calls use (h = activate, b = fetchAndActivate).
// There is no config server here: a fetch reads the JSON object in the file that the system property
// firebase.remoteconfig.file names (a flat object of keys to values), if it is set; activating makes the
// fetched values the ones the getters return. A key with no value reads as "", false or 0, as in the SDK.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the values of the local file named by firebase.remoteconfig.file; with none, fetches nothing. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval argument is ignored, so the file is read again on every call. The SDK
        // instead serves its cached values while the last fetch is younger than the interval. The
        // task here is also already complete on return, rather than running in the background.
        String path = System.getProperty("firebase.remoteconfig.file");
        if (path == null || path.isEmpty()) {
            fetched = new HashMap<>();
            return Tasks.forResult(null);
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
            fetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            // Any read or parse error, such as a missing file or malformed JSON, fails the task
            // with that exception unchanged. The SDK reports a failed fetch as a
            // FirebaseRemoteConfigException.
            return Tasks.forException(e);
        }
    }

    /** Activates the last fetched values; true when there were any to activate. */
    public synchronized Task<Boolean> h() {
        // Activation succeeds whenever a fetch result is pending, even if its values equal the
        // active ones. The SDK answers false when the fetched configs are not newer than the
        // activated ones.
        if (fetched == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    /** Fetches with the minimum interval set, then activates. */
    public synchronized Task<Boolean> b() {
        Task<Void> fetch = fetch(settings.getMinimumFetchIntervalInSeconds());
        if (!fetch.isSuccessful()) return Tasks.forException(fetch.getException());
        return h();
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
