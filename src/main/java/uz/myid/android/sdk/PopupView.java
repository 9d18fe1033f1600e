/*
 * Contract for showing and dismissing a popup.
 */
package uz.myid.android.sdk;

public interface PopupView {
    void dismiss();

    void show();
}
