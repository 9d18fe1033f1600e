/*
 * Two-outcome callback, onSuccess or onCancel, neither carrying any data.
 */
package uz.myid.android.sdk;

public interface ResultCallback8 {
    void onSuccess();

    void onCancel();
}
