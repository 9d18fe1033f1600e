package uz.myid.android.sdk;

import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;

/**
 * The activity component injects IdentificationBlockedActivity through this entry point.
 */
public interface IdentificationBlockedActivityBinder {
    void bindActivity(IdentificationBlockedActivity activity);
}
