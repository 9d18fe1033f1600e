/*
 * injectViewModel only assigns the given LocalizationManager to the activity's localeConfiguration
 * field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.wallet.CreateWalletActivity;

public abstract class WalletActivityInjector implements ActivityInjector2 {
    public static void injectViewModel(CreateWalletActivity createWalletActivity, LocalizationManager localizationManager) {
        createWalletActivity.localeConfiguration = localizationManager;
    }
}
