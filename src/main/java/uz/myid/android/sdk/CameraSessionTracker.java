/*
 * Tracks the capture sessions of one camera device in three lock-guarded, insertion-ordered sets
 * as they start, open and release, and ends them when the device goes away. The exposed
 * CameraDevice.StateCallback reacts to close, disconnect and error by notifying the starting and
 * open sessions on the executor, then clearing every set and aborting captures. Snapshots taken
 * under the lock let the calls into sessions run outside it.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class CameraSessionTracker {
    /**
     * Runs the onCameraClosed and setTemplate notifications, so those calls are made on the
     * executor's thread rather than inside the camera callback.
     */
    public final Executor executor;
    /**
     * Guards all three sets; every read and write of them goes through this monitor, which is
     * reentrant, so getAllSessions can call the other getters while holding it.
     */
    public final Object lock = new Object();
    /**
     * Insertion order matters: closeEarlierSessions treats "earlier" as earlier in this order.
     * Re-adding a session that is already present keeps its first position.
     */
    public final Set<CaptureSession> openSessions = new LinkedHashSet();
    public final Set<CaptureSession> releasingSessions = new LinkedHashSet();
    public final Set<CaptureSession> startingSessions = new LinkedHashSet();
    /**
     * Close, disconnect and error all end every tracked session; onOpened does nothing.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onOpened(CameraDevice cameraDevice) {
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onClosed(CameraDevice cameraDevice) {
            // Notification runs first because it snapshots the starting and open sets before
            // releaseAllSessions clears them; the reverse order would notify nobody.
            notifyClosedSessions();
            releaseAllSessions();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onDisconnected(CameraDevice cameraDevice) {
            notifyClosedSessions();
            releaseAllSessions();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onError(CameraDevice cameraDevice, final int i) {
            notifyClosedSessions();
            // Error adds a second notification carrying the camera's error code, after the close
            // notification has been queued.
            notifyErrorSessions(i);
            releaseAllSessions();
        }

        // The snapshot covers open and starting sessions only, so releasing sessions are dropped
        // from tracking without being aborted. The aborts run after the lock is released, so no
        // session call ever runs while it is held.
        public final void releaseAllSessions() {
            List<CaptureSession> allSessions;
            synchronized (CameraSessionTracker.this.lock) {
                allSessions = CameraSessionTracker.this.getAllSessions();
                CameraSessionTracker.this.startingSessions.clear();
                CameraSessionTracker.this.openSessions.clear();
                CameraSessionTracker.this.releasingSessions.clear();
            }
            for (CaptureSession captureSession : allSessions) {
                captureSession.abortCaptures();
            }
        }

        // Passes the camera error code i to setTemplate on each starting or open session. The copy
        // is taken under the lock, and the loop runs later on the executor, so it sees the
        // sessions as they were at error time.
        public final void notifyErrorSessions(final int i) {
            LinkedHashSet<CaptureSession> linkedHashSet = new LinkedHashSet();
            synchronized (CameraSessionTracker.this.lock) {
                linkedHashSet.addAll(CameraSessionTracker.this.startingSessions);
                linkedHashSet.addAll(CameraSessionTracker.this.openSessions);
            }
            CameraSessionTracker.this.executor.execute(() -> {
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    ((CaptureSession) it.next()).setTemplate(i);
                }
            });
        }

        public final void notifyClosedSessions() {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            synchronized (CameraSessionTracker.this.lock) {
                linkedHashSet.addAll(CameraSessionTracker.this.startingSessions);
                linkedHashSet.addAll(CameraSessionTracker.this.openSessions);
            }
            // The set is captured now and handed to closeAll on the executor, so later changes to
            // the tracker do not affect who is told.
            CameraSessionTracker.this.executor.execute(() -> CameraSessionTracker.closeAll(linkedHashSet));
        }
    };

    public CameraSessionTracker(Executor executor) {
        this.executor = executor;
    }

    /**
     * Runs on the caller's thread and hands each session to its own state callback; with an empty
     * set nothing happens.
     */
    public static void closeAll(Set<CaptureSession> set) {
        for (CaptureSession captureSession : set) {
            captureSession.getStateCallback().onCameraClosed(captureSession);
        }
    }

    /**
     * Drops the session from the open and releasing sets; a session still in the starting set
     * stays there.
     */
    public void removeSession(CaptureSession captureSession) {
        synchronized (this.lock) {
            this.openSessions.remove(captureSession);
            this.releasingSessions.remove(captureSession);
        }
    }

    public void addReleasingSession(CaptureSession captureSession) {
        synchronized (this.lock) {
            this.releasingSessions.add(captureSession);
        }
    }

    /**
     * Moves the session from starting to open, then aborts the open sessions added before it.
     * Example: open {A, B}, starting {C}; markOpened(C) gives open {A, B, C}, and getAllSessions
     * yields A, B, C, so A and B are aborted and the loop stops at C. Starting sessions are never
     * aborted here, because they come after every open session.
     */
    public void markOpened(CaptureSession captureSession) {
        synchronized (this.lock) {
            this.openSessions.add(captureSession);
            this.startingSessions.remove(captureSession);
        }
        closeEarlierSessions(captureSession);
    }

    public void addStartingSession(CaptureSession captureSession) {
        synchronized (this.lock) {
            this.startingSessions.add(captureSession);
        }
    }

    /**
     * Earlier sessions are aborted before the removal because the session must still be tracked
     * for closeEarlierSessions to stop at it; removing it first would make the loop abort every
     * tracked session.
     */
    public void removeStartingSession(CaptureSession captureSession) {
        closeEarlierSessions(captureSession);
        synchronized (this.lock) {
            this.startingSessions.remove(captureSession);
        }
    }

    // Aborts every tracked session that comes before the given one.
    public final void closeEarlierSessions(CaptureSession captureSession) {
        // Works on a snapshot, with open sessions first and starting sessions after; if the given
        // session is not tracked, the loop never returns early and every tracked session is
        // aborted.
        for (CaptureSession captureSession2 : getAllSessions()) {
            if (captureSession2 == captureSession) {
                return;
            }
            captureSession2.abortCaptures();
        }
    }

    public CameraDevice.StateCallback getStateCallback() {
        return this.stateCallback;
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock and without seeing later
     * changes.
     */
    public List<CaptureSession> getOpenSessions() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList(this.openSessions);
        }
        return arrayList;
    }

    public List<CaptureSession> getStartingSessions() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList(this.startingSessions);
        }
        return arrayList;
    }

    /**
     * Open sessions come before starting sessions; the outer lock makes the two copies one
     * consistent snapshot. Releasing sessions are never included.
     */
    public List<CaptureSession> getAllSessions() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList();
            arrayList.addAll(getOpenSessions());
            arrayList.addAll(getStartingSessions());
        }
        return arrayList;
    }
}
