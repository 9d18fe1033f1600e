package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.ConfirmFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a ConfirmFragment.
 */
public interface ConfirmFragmentComponent {
    void injectFragment(ConfirmFragment confirmFragment);
}
