/*
 * Forwards each of the three display callbacks of DisplayManager to a ScreenShareMonitor as a call
 * to scheduleStateCheck, with a reason string naming the event; the display id is not passed on.
 */
package uz.myid.android.sdk;

import android.hardware.display.DisplayManager;

/**
 * Display changes of a ScreenShareMonitor: each one schedules its debounced state check.
 */
public final class ScreenShareDisplayListener implements DisplayManager.DisplayListener {
    /**
     * Set once by the constructor and never replaced.
     */
    public final ScreenShareMonitor monitor;

    public ScreenShareDisplayListener(ScreenShareMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        monitor.scheduleStateCheck("display_added");
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        monitor.scheduleStateCheck("display_removed");
    }

    @Override
    public void onDisplayChanged(int displayId) {
        monitor.scheduleStateCheck("display_changed");
    }
}
