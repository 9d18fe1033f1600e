package uz.myid.android.sdk;

/**
 * Contract for a startable and stoppable session with an id and state.
 */
public interface ScanSession {

    String getId();

    boolean isActive();

    SessionStateFlow getState();

    void start();

    void stop();
}
