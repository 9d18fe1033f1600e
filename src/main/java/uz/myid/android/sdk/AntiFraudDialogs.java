package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog;

/**
 * Shows UserAntiFraudDialog with its class name as the fragment tag. The check below prevents
 * stacking a second copy.
 */
public abstract class AntiFraudDialogs {
    public static final void showAntiFraudDialogFromFragment(Fragment fragment) {
        // Using the child manager ties the dialog to this fragment rather than to the activity.
        showAntiFraudDialog(fragment.getChildFragmentManager());
    }

    public static final void showAntiFraudDialogFromActivity(FragmentActivity fragmentActivity) {
        showAntiFraudDialog(fragmentActivity.getSupportFragmentManager());
    }

    public static final void showAntiFraudDialog(FragmentManager manager) {
        String name = UserAntiFraudDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(name);
        // Nothing to do while the dialog is already added, whether or not it is visible yet.
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        // No tagged dialog is added, so a new instance is shown.
        new UserAntiFraudDialog().show(manager, name);
    }
}
