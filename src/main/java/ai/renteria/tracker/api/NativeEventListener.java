package ai.renteria.tracker.api;

import ai.renteria.tracker.core.model.NativeEventData;

/**
 * Hears every native event the tracker handles, with the variables collected for it.
 */
public interface NativeEventListener {
    void onNativeEvent(NativeEventData data);
}
