/*
 * Listener contract with one method that is handed an IdentificationStatusActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;

public interface IdentificationStatusCallback {
    void onStatusChanged(IdentificationStatusActivity activity);
}
