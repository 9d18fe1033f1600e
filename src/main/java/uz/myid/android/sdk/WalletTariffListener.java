/*
 * Declares one callback that receives a WalletTariffInfoActivity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity;

public interface WalletTariffListener {
    void onWalletTariffInfo(WalletTariffInfoActivity walletTariffInfoActivity);
}
