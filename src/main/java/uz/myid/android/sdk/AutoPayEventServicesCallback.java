/*
 * Callback through which an AutoPayEventServicesFragment instance is handed over to be shown.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.autopayments.eventservices.AutoPayEventServicesFragment;

public interface AutoPayEventServicesCallback {
    void showEventServices(AutoPayEventServicesFragment autoPayEventServicesFragment);
}
