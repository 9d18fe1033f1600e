/*
 * Callback interface whose single method receives a PassportScanFragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.identificationdata.passport.PassportScanFragment;

public interface PassportScanCallback {
    void onPassportScanReady(PassportScanFragment passportScanFragment);
}
