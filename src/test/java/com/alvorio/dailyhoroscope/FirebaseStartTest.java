package com.alvorio.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Firebase calls the app makes at start, against the placeholder project of
 * res/values/google_services.xml: none crashes, and none tries to reach a server. And the
 * stand-ins for Firebase Auth and Remote Config (stubs/).
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseStartTest {
    private final List<URI> asked = new CopyOnWriteArrayList<>();
    private ProxySelector saved;

    @Before
    public void watchConnections() {
        saved = ProxySelector.getDefault();
        // Every URL connection asks the default selector first; a connection that asks is sent to a
        // closed port on this machine, and the test fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restore() {
        ProxySelector.setDefault(saved);
    }

    @Test
    public void startCallsRunWithoutServers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What the Application does first (Robolectric runs no FirebaseInitProvider).
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        FirebaseApp app = FirebaseApp.getInstance();
        assertEquals("placeholder-project", app.getOptions().getProjectId());

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "start");
        FirebaseAnalytics.getInstance(context).logEvent("app_start", params);

        Task<String> token = FirebaseMessaging.getInstance().getToken();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId("0");
        crashlytics.log("start");
        crashlytics.recordException(new Exception("test"));

        for (int i = 0; i < 30 && !token.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The placeholder API key is refused before any request: there is no token to be had.
        assertTrue(token.isComplete());
        assertFalse(token.isSuccessful());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("asked for " + asked, asked.isEmpty());
    }

    @Test
    public void signInMakesUpNoUser() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth auth = FirebaseAuth.getInstance();
        assertNull(auth.getCurrentUser());
        assertFalse(auth.c(new GoogleAuthCredential("token", null)).isSuccessful());
        assertNull(auth.f);

        Task<AuthResult> anonymous = auth.signInAnonymously();
        assertTrue(anonymous.isSuccessful());
        assertTrue(auth.f.E0());
        assertEquals(auth.f.getUid(), anonymous.getResult().W().w0());
    }

    @Test
    public void remoteConfigReadsTheLocalFile() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals("", config.getString("BEN_payment_info"));
        File file = File.createTempFile("remote-config", ".json");
        Files.write(file.toPath(), "{\"BEN_payment_info\": \"2\", \"ver_default_tab_count\": 3, \"BEN_play_rating_shown\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        try {
            assertTrue(config.b().getResult());
        } finally {
            System.clearProperty("firebase.remoteconfig.file");
            file.delete();
        }
        assertEquals("2", config.getString("BEN_payment_info"));
        assertEquals(3L, config.getLong("ver_default_tab_count"));
        assertTrue(config.getBoolean("BEN_play_rating_shown"));
    }
}
