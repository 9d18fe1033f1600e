/*
 * Ties WalletRegisterInfoActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_WalletRegisterInfoActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.auth.wallet

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects WalletRegisterInfoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = WalletRegisterInfoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface WalletRegisterInfoActivity_GeneratedInjector {
    /**
     * Called from Hilt_WalletRegisterInfoActivity.inject once its injected flag is set.
     */
    fun injectWalletRegisterInfoActivity(activity: WalletRegisterInfoActivity)
}
