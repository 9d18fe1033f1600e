/*
 * Groups a timestamp and a pointer list, both fixed at construction, with a MotionEvent that
 * setMotionEvent can replace later; timestamp has no getter here.
 */
package uz.myid.android.sdk;

import android.view.MotionEvent;

import java.util.List;

public final class TouchEventHolder {

    public MotionEvent motionEvent;
    public final List pointers;
    public final long timestamp;

    public TouchEventHolder(long timestamp, List pointers, MotionEvent motionEvent) {
        this.timestamp = timestamp;
        this.pointers = pointers;
        this.motionEvent = motionEvent;
    }

    public final MotionEvent getMotionEvent() {
        return this.motionEvent;
    }

    public final List getPointers() {
        return this.pointers;
    }

    public final void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }
}
