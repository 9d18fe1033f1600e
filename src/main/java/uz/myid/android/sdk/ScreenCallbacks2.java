/*
 * Only onConfirm must be implemented; onDismiss, onHide and onShow do nothing unless overridden.
 */
package uz.myid.android.sdk;

public interface ScreenCallbacks2 {
    void onConfirm();

    default void onDismiss() {
    }

    default void onHide() {
    }

    default void onShow() {
    }
}
