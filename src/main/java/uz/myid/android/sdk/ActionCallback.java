/*
 * Listener that receives SdkAction values through onAction, extending SdkListener.
 */
package uz.myid.android.sdk;

public interface ActionCallback extends SdkListener {
    void onAction(SdkAction action);
}
