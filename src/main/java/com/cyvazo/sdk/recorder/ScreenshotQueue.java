/*
 * Runs screenshot work on the caller's thread and its follow-up callback on one background thread,
 * accepting at most one task at a time. Enqueue wraps the two functions in a task and submits it
 * to the worker, which starts as soon as the queue is built. The worker sleeps on its lock until a
 * task is pending, runs the callback outside the lock, then clears the slot so the next submit can
 * succeed.
 */
package com.cyvazo.sdk.recorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenshotQueue {

    public static final class ScreenshotTask {

        public final Function0<Unit> work;

        public final Function0<Unit> callback;

        public ScreenshotTask(
            Function0<Unit> work,
            Function0<Unit> callback
        ) {
            this.work = work;
            this.callback = callback;
        }

        public final Function0<Unit> getWork() {
            return work;
        }

        public final Function0<Unit> getCallback() {
            return callback;
        }

    }

    public final ConstructorThread worker = new ConstructorThread();

    public final class ConstructorThread extends Thread {

        public final Object lock = new Object();

        public ScreenshotTask pending;

        public ConstructorThread() {
            super("ScreenshotConstructor");
            start();
        }

        public final boolean submit(ScreenshotTask screenshotTask) {
            synchronized (lock) {
                // Refused while the worker is running a callback or a task is still pending, so a
                // new task never overwrites one in flight. The caller gets false and the work is
                // not run.
                if (getState() == State.RUNNABLE || pending != null) {
                    return false;
                } else {
                    this.pending = screenshotTask;
                    // The work runs synchronously on the submitting thread while it holds the
                    // lock, before the worker is woken for the callback.
                    screenshotTask.getWork().invoke();
                    lock.notifyAll();
                    return true;
                }
            }
        }

        @Override
        public final void run() {
            while (true) {
                ScreenshotTask screenshotTask;
                synchronized (lock) {
                    while (pending == null) {
                        try {
                            // Any interrupt or spurious wakeup is swallowed and the loop waits
                            // again until a task is pending.
                            lock.wait();
                        } catch (Throwable ignored) {
                            // ignore
                        }
                    }
                    screenshotTask = pending;
                }

                if (screenshotTask != null) {
                    Function0<Unit> task = screenshotTask.getCallback();

                    if (task != null) {
                        task.invoke();
                    }
                }

                synchronized (lock) {
                    pending = null;
                }
            }
        }

    }

    public final boolean enqueue(
        Function0<Unit> work,
        Function0<Unit> callback
    ) {
        return worker.submit(new ScreenshotTask(work, callback));
    }

}
