/*
 * Single-method contract for injecting into a Visa3DSConfirmActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity;

public interface Visa3DSConfirmActivityInjector {

    void inject(Visa3DSConfirmActivity activity);
}
