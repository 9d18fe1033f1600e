/*
 * Entry point installed in ActivityComponent, so the activity component can inject
 * PickReplenishmentTypeActivity when its Hilt base casts to this interface.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickReplenishmentTypeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickReplenishmentTypeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickReplenishmentTypeActivity_GeneratedInjector {
    fun injectPickReplenishmentTypeActivity(activity: PickReplenishmentTypeActivity)
}
