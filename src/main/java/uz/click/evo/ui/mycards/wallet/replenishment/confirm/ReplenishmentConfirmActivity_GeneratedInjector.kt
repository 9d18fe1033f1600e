/*
 * Entry point installed in ActivityComponent; Hilt_ReplenishmentConfirmActivity casts its
 * generated component here to inject ReplenishmentConfirmActivity.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReplenishmentConfirmActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReplenishmentConfirmActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReplenishmentConfirmActivity_GeneratedInjector {
    fun injectReplenishmentConfirmActivity(activity: ReplenishmentConfirmActivity)
}
