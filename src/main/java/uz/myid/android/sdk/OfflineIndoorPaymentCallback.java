/*
 * Single-method callback through which the caller hands an OfflineIndoorPaymentActivity to the
 * implementor.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity;

public interface OfflineIndoorPaymentCallback {

    void onOfflinePaymentReady(OfflineIndoorPaymentActivity offlineIndoorPaymentActivity);
}
