/*
 * Injects a ThemeController into a UserAntiFraudDialog by assigning it directly to the dialog's
 * appThemeConfigurator field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.navigator.dialog.UserAntiFraudDialog;

public abstract class DialogGuardBinder implements ActivityInjector2 {
    public static void bindGuard(UserAntiFraudDialog dialog, ThemeController themeController) {
        dialog.appThemeConfigurator = themeController;
    }
}
