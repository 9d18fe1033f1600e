/*
 * Gives DialogCallback2 an onDismiss that does nothing unless an implementer overrides it.
 */
package uz.myid.android.sdk;

public interface DismissListener extends DialogCallback2 {
    default void onDismiss() {
    }
}
