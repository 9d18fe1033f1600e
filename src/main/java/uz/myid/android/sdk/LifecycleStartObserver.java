package uz.myid.android.sdk;

/**
 * A lifecycle that is always started. It never calls onStop.
 */
public class LifecycleStartObserver implements StartStopLifecycle {

    // Listeners are started as soon as they are added; removal needs no work
    @Override
    public void addListener(StartStopListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(StartStopListener listener) {

    }
}
