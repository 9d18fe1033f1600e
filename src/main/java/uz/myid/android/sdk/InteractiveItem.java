/*
 * Item contract where only onStateChange is required; by default an item is not selectable, not
 * loading, and dismissible.
 */
package uz.myid.android.sdk;

public interface InteractiveItem extends TrackerCallbacks {
    default boolean isSelectable() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    default boolean isDismissible() {
        return true;
    }

    void onStateChange(ScreenState4 screenState);
}
