package uz.myid.android.sdk;

import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardBarcodeFragment;

public interface LoyaltyCardBarcodeFragmentInjector {
    /**
     * Injection entry point for this fragment, implemented by the component.
     */
    void injectLoyaltyCardBarcodeFragment(LoyaltyCardBarcodeFragment loyaltyCardBarcodeFragment);
}
