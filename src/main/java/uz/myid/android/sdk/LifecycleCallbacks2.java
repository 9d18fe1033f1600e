/*
 * Gives every lifecycle callback an empty default body, so implementers override only the events
 * they need.
 */
package uz.myid.android.sdk;

public interface LifecycleCallbacks2 extends LifecycleObserverBase {
    default void onCreate(LifecycleOwner2 owner) {
    }

    default void onDestroy(LifecycleOwner2 owner) {
    }

    default void onPause(LifecycleOwner2 owner) {
    }

    default void onResume(LifecycleOwner2 owner) {
    }

    default void onStart(LifecycleOwner2 owner) {
    }

    default void onStop(LifecycleOwner2 owner) {
    }
}
