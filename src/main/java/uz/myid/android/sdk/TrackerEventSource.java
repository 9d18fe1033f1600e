/*
 * The contract for a source of tracker events. It declares its event types, may declare variable
 * types (none by default), and is started and stopped by its caller.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

public interface TrackerEventSource {
    default TrackerVariableType[] getVariableTypes() {
        return new TrackerVariableType[0];
    }

    TrackerEventType[] getEventTypes();

    void start();

    void stop();
}
