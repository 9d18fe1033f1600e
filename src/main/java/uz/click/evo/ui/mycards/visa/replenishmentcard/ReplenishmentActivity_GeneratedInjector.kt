/*
 * Entry point that the activity component implements; Hilt_ReplenishmentActivity casts the
 * component to this type to inject its subclass.
 */
package uz.click.evo.ui.mycards.visa.replenishmentcard

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReplenishmentActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReplenishmentActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReplenishmentActivity_GeneratedInjector {
    fun injectReplenishmentActivity(activity: ReplenishmentActivity)
}
