package com.alvorio.dailyhoroscope;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvorio.dailyhoroscope.data.network.ServerAddress;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test support: starts the stand-in server (stubs/server) once and points the app's server setting at it. */
public final class StandIn {
    private StandIn() {
    }

    /**
     * synchronized so that two callers cannot start two servers; an address already set from
     * outside is used as it is, and nothing is started.
     */
    public static synchronized String server() throws Exception {
        String address = System.getProperty(ServerAddress.PROPERTY);
        if (address != null) {
            return address;
        }
        Process process = new ProcessBuilder("python3", "stubs/server/standin_server.py", "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The process lives for the rest of the JVM; this hook is the only place it is stopped.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("PORT ")) {
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        address = "http://127.0.0.1:" + line.substring(5).trim();
        System.setProperty(ServerAddress.PROPERTY, address);
        return address;
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds, for at most ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            // Each round moves the looper 20 ms, then sleeps 20 ms, so background threads get real
            // time while looper timers get the matching simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check at the deadline. A false result is returned rather than thrown, so
        // callers either assert it or ignore it.
        return condition.getAsBoolean();
    }

    /** Posts a form to the stand-in at path as the app does (rt = md5 of the request name); returns its answer. */
    public static String post(String path, String request, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder("rt=").append(com.alvorio.dailyhoroscope.presenter.StaticMethods.md5(request));
        // Arguments come in key/value pairs, and a trailing key with no value is dropped. Only the
        // values are URL-encoded, so keys must be plain.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token; an empty body makes next throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
