package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;

public interface TrackerListener {
    /**
     * Called once per event with that event's type.
     */
    void onEvent(TrackerEventType trackerEventType);
}
