/*
 * Declares a hook through which dependencies are injected into the Visa card-adding fragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.addcardform.visa.AddCardVisaFragment;

public interface AddCardVisaFragmentInjector {
    void injectAddCardVisaFragment(AddCardVisaFragment addCardVisaFragment);
}
