/*
 * Tracker callback contract with no-op default onStart and onStop, a required getResult, and a
 * nested completion callback.
 */
package uz.myid.android.sdk;

public interface TrackerCallbacks {
    default void onStart() {
    }

    default void onStop() {
    }

    Modifier3.Node getResult();

    interface Completion {
        void onComplete();
    }
}
