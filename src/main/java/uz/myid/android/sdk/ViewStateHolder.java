/*
 * Exposes a current MessageType state, an active flag and a Syntax controller.
 */
package uz.myid.android.sdk;

public interface ViewStateHolder {
    MessageType getState();

    boolean isActive();

    Syntax getController();
}
