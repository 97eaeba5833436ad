// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which the registry doesn't serve): the fetch handler
// (ConfigFetchHandler), with the members its fetch continuation (RemoteConfigContinuation) uses. There is no
// config server here: b (fetch from the backend) answers that the backend has no updates.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class e {
    /** Minutes to wait after each further throttled fetch. */
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    /** The cache of fetched configs. */
    public final ConfigCache f = new ConfigCache();
    /** The executor the fetch steps run on. */
    public final Executor c = Runnable::run;

    /** Fetches from the backend; here it has no updates (status 1) and no configs. */
    public a_2 b(String installationId, String installationToken, Date fetchTime, Map customSignals) throws FirebaseRemoteConfigException {
        return new a_2(1, null);
    }

    /** A fetch's outcome: a its status (0 = new configs fetched), b the fetched configs. */
    public static final class a_2 {
        public final int a;
        public final Object b;

        public a_2(int status, Object configs) {
            this.a = status;
            this.b = configs;
        }
    }

    /** The fetched-configs cache: d (put) gives the configs back once stored; the stand-in keeps none. */
    public static final class ConfigCache {
        public Task<Object> d(Object configs) {
            return Tasks.forResult(configs);
        }
    }
}
