/*
 * Callback pair: one delivers payment data, the other signals cancellation.
 */
package uz.myid.android.sdk;

public interface CameraCallbacks2 {
    void onPaymentData(YPayLitePaymentData yPayLitePaymentData);

    void onCancel();
}
