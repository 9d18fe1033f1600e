/*
 * Declares member injection into an OfflinePayActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.offline.payment.OfflinePayActivity;

public interface OfflinePayInjector {
    void inject(OfflinePayActivity activity);
}
