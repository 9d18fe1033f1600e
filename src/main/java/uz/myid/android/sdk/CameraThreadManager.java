/*
 * Runs posted tasks on one background "CameraThread" whose life follows an open count. openAndPost
 * raises the count and posts, post starts the thread lazily, and close lowers the count and quits
 * the thread once it reaches zero. All state is read and changed under lock, whose monitor is
 * reentrant, so the nested calls inside it do not deadlock.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraThreadManager {
    public static CameraThreadManager instance;
    public Handler handler;
    public final Object lock = new Object();
    public int openCount = 0;
    public HandlerThread thread;

    public static CameraThreadManager getInstance() {
        if (instance == null) {
            instance = new CameraThreadManager();
        }
        return instance;
    }

    public final void ensureStarted() {
        synchronized (this.lock) {
            if (this.handler == null) {
                // Posting while no caller holds an open count fails rather than starting a thread
                // that no close would stop.
                if (this.openCount > 0) {
                    HandlerThread handlerThread = new HandlerThread("CameraThread");
                    this.thread = handlerThread;
                    handlerThread.start();
                    this.handler = new Handler(this.thread.getLooper());
                } else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    public void close() {
        synchronized (this.lock) {
            int count = this.openCount - 1;
            this.openCount = count;
            if (count == 0) {
                stopThread();
            }
        }
    }

    public void post(Runnable runnable) {
        synchronized (this.lock) {
            ensureStarted();
            this.handler.post(runnable);
        }
    }

    public void openAndPost(Runnable runnable) {
        synchronized (this.lock) {
            this.openCount++;
            post(runnable);
        }
    }

    public final void stopThread() {
        synchronized (this.lock) {
            this.thread.quit();
            // Clearing both fields lets a later openAndPost start a fresh thread.
            this.thread = null;
            this.handler = null;
        }
    }
}
