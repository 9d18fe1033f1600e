/*
 * Entry point implemented by the activity component, through which the Hilt base injects
 * ReplenishmentDetailActivity's dependencies.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReplenishmentDetailActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReplenishmentDetailActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReplenishmentDetailActivity_GeneratedInjector {
    fun injectReplenishmentDetailActivity(activity: ReplenishmentDetailActivity)
}
