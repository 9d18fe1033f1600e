/*
 * Entry point installed in ActivityComponent, through which the activity component injects
 * CreateWalletActivity's dependencies.
 */
package uz.click.evo.ui.mycards.wallet

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects CreateWalletActivity through this entry point.
 */
@OriginatingElement(topLevelClass = CreateWalletActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface CreateWalletActivity_GeneratedInjector {
    /**
     * Hilt_CreateWalletActivity calls this after casting its component, passing itself cast to
     * CreateWalletActivity.
     */
    fun injectCreateWalletActivity(activity: CreateWalletActivity)
}
