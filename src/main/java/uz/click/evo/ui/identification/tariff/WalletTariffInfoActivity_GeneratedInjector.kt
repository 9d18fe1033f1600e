/*
 * The activity component implements this interface because of @InstallIn, and
 * Hilt_WalletTariffInfoActivity relies on that when it casts its component here.
 */
package uz.click.evo.ui.identification.tariff

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects WalletTariffInfoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = WalletTariffInfoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface WalletTariffInfoActivity_GeneratedInjector {
    /**
     * Invoked from the base's inject(), once per activity instance.
     */
    fun injectWalletTariffInfoActivity(activity: WalletTariffInfoActivity)
}
