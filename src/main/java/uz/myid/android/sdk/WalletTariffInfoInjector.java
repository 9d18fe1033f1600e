/*
 * Injects the given LocalizationManager by assigning it straight to the WalletTariffInfoActivity's
 * localeConfiguration field, and sets nothing else.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity;

public abstract class WalletTariffInfoInjector implements ActivityInjector2 {
    public static void injectDependency(WalletTariffInfoActivity walletTariffInfoActivity, LocalizationManager localizationManager) {
        walletTariffInfoActivity.localeConfiguration = localizationManager;
    }
}
