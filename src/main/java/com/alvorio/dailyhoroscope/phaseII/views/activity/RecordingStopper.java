/*
 * Stops the application-wide recorder when run, and does nothing if it is not currently recording.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.MyApplication;

public final class RecordingStopper implements Runnable {

    @Override
    public final void run() {
        if (MyApplication.recorder.getState()
                .getStatus()
                .isRecording()) {
            MyApplication.recorder.stop();
        }
    }
}
