package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.BnplAvailableInstallmentsFragment;

/**
 * The injector the fragment component implements for BnplAvailableInstallmentsFragment; its Hilt
 * base casts the generated component to it on first attach.
 */
public interface BnplAvailableInstallmentsFragmentComponent {
    void injectFragment(BnplAvailableInstallmentsFragment bnplAvailableInstallmentsFragment);
}
