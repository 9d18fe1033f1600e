/*
 * The constructor ignores its source; onEvent wraps the event in an EventHandle and then throws,
 * so it never returns normally.
 */
package uz.myid.android.sdk;

public final class StubObserver implements EventObserver {
    public StubObserver(EventSource source) {
    }

    @Override
    public void onEvent(SdkMarker9 event) {
        new EventHandle(event);
        throw null;
    }
}
