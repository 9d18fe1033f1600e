/*
 * Startable and stoppable session with an id, an active flag and a StateFlow of its state.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.StateFlow;

public interface ScanSession {

    String getId();

    boolean isActive();

    StateFlow<?> getState();

    void start();

    void stop();
}
