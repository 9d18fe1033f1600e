/*
 * Turns display events into the start and end of a ScreenRecordListener's recording state. Each
 * event posts a new task to the listener's handler and replaces the pending one. The task reads
 * screenState and hasVirtualDisplay only when it runs.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.ScreenState;

import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Display changes of a ScreenRecordListener: a virtual display coming up starts a recording
 * session, the last one going away ends it. Start and end run on the listener's handler.
 */
public final class DisplayCallback implements DisplayManager.DisplayListener {
    public final ScreenRecordListener listener;

    public DisplayCallback(ScreenRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        // The built-in screen is never taken as a recorder, so adding it is ignored. Removal has
        // no such check and relies on hasVirtualDisplay instead.
        if (displayId == Display.DEFAULT_DISPLAY) {
            return;
        }
        ScreenRecordListener l = listener;
        if (l.handler == null) {
            return;
        }
        if (l.startTask != null) {
            // Dropping the queued start means a burst of additions is checked only once, after the
            // last of them.
            l.handler.removeCallbacks(l.startTask);
        }
        l.startTask = () -> {
            // A recording that is already active, or a virtual display that has since gone, starts
            // nothing.
            if ((l.screenState == null || !l.screenState.isActive()) && l.hasVirtualDisplay()) {
                l.screenState = new ScreenState("RECORD");
                l.onRecordingStarted();
            }
        };
        l.handler.post(l.startTask);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        ScreenRecordListener l = listener;
        if (l.handler == null) {
            return;
        }
        if (l.stopTask != null) {
            l.handler.removeCallbacks(l.stopTask);
        }
        l.stopTask = () -> {
            if (l.screenState != null && l.screenState.isActive() && !l.hasVirtualDisplay()) {
                l.screenState.stop();
                l.onRecordingStopped();
            }
        };
        l.handler.post(l.stopTask);
    }

    @Override
    public void onDisplayChanged(int displayId) {
    }
}
