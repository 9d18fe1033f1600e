/*
 * Single-method callback that is handed a CardScannerActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.feature.cardscanner.CardScannerActivity;

public interface CardScannerCallback {
    void onScannerAttached(CardScannerActivity cardScannerActivity);
}
