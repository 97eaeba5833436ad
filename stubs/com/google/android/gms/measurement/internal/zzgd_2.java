// Stand-in for the measurement service that R8 named zzgd in the app's play-services-measurement (the served
// version's zzgd is another class): zzaA() is its log, zzj() one of the log's levels, zza(...) writes a message.
// Which level the shrunk zzj stood for is not known; messages go to the "FA" tag as warnings.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgd_2 {
    private final Logger log = new Logger();

    public Logger zzaA() {
        return log;
    }

    public static final class Logger {
        private final Level level = new Level();

        public Level zzj() {
            return level;
        }
    }

    public static final class Level {
        public void zza(String message) {
            Log.w("FA", message);
        }
    }
}
