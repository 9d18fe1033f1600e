/*
 * Extends TrackerCallbacks with pointer events. By default both pause and start funnel into
 * onUpdate, and the active and paused checks report false.
 */
package uz.myid.android.sdk;

public interface TimeAwareListener extends TrackerCallbacks {

    default boolean isActive() {
        return false;
    }

    default boolean isPaused() {
        return false;
    }

    void onEvent(PointerEventInfo mEInfo, ActionMode2 actionMode, long j);

    default void onPause() {
        onUpdate();
    }

    @Override
    default void onStart() {
        onUpdate();
    }

    void onUpdate();

    default long now() {
        return PackedConstraints.Companion.getDefault();
    }
}
