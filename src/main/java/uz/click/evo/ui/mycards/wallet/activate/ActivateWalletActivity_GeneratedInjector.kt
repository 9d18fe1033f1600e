/*
 * Entry point installed in ActivityComponent; the activity component implements it so
 * ActivateWalletActivity can be injected through a cast.
 */
package uz.click.evo.ui.mycards.wallet.activate

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ActivateWalletActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ActivateWalletActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ActivateWalletActivity_GeneratedInjector {
    fun injectActivateWalletActivity(activity: ActivateWalletActivity)
}
