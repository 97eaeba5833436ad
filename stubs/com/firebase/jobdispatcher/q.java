// Stand-in: firebase-jobdispatcher is not served. Its JobService under the shrunk name the app uses
// (q), with only what NetworkCheckerService needs: the job runs each time the service is started.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class q extends Service {
    /** The job's work (onStartJob). */
    public abstract void a();

    /** The job is stopped (onStopJob). */
    public abstract void b();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops after a(); JobService waits for jobFinished if onStartJob returns true.
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        b();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
