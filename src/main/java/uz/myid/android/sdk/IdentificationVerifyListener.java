/*
 * Callback interface whose single method receives an IdentificationVerifyActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.info.IdentificationVerifyActivity;

public interface IdentificationVerifyListener {
    void onVerify(IdentificationVerifyActivity identificationVerifyActivity);
}
