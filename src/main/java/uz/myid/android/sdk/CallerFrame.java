package uz.myid.android.sdk;

/**
 * A frame in a chain of callers.
 */
public interface CallerFrame {

    /** Returns the frame of the caller. */
    CallerFrame getCallerFrame();
}
