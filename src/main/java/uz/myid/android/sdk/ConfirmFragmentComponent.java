package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.ConfirmFragment;

/**
 * The injector the fragment component implements for ConfirmFragment; Hilt_ConfirmFragment casts
 * its generated component to it on first attach.
 */
public interface ConfirmFragmentComponent {
    void injectFragment(ConfirmFragment confirmFragment);
}
