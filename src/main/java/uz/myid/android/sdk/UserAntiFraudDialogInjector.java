package uz.myid.android.sdk;

import uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a UserAntiFraudDialog.
 */
public interface UserAntiFraudDialogInjector {
    void injectUserAntiFraudDialog(UserAntiFraudDialog userAntiFraudDialog);
}
