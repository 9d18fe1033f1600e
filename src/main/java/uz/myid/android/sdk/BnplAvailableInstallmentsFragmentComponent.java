package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.BnplAvailableInstallmentsFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a BnplAvailableInstallmentsFragment.
 */
public interface BnplAvailableInstallmentsFragmentComponent {
    void injectFragment(BnplAvailableInstallmentsFragment bnplAvailableInstallmentsFragment);
}
