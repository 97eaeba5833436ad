/*
 * Reads and clears the shared static pendingTask before running it, so a second run of this
 * Runnable finds null and does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.MyApplication

/**
 * Runs the task that waits for the home screen (MyApplication.pendingTask) once, if it is still
 * set when the delay is over.
 */
class DelayedNudgeRunnable : Runnable {
    override fun run() {
        val task = MyApplication.pendingTask ?: return
        MyApplication.pendingTask = null
        task.run()
    }
}
