package uz.myid.android.sdk;

/**
 * Listener of EvoAlertDialog's buttons: onSuccess for the main button, onCancel for the second,
 * onLinkClick for the link in its text. onDismiss is heard only through DismissListener.
 */
public interface DialogCallback2 {
    void onSuccess();

    void onCancel();

    default void onLinkClick() {
    }

    default void onDismiss() {
    }
}
