/*
 * Entry-point interface that the activity component implements, so code holding that component can
 * inject ReplenishVisaCardActivity by casting to it.
 */
package uz.click.evo.ui.mycards.visa.replenish

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReplenishVisaCardActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReplenishVisaCardActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReplenishVisaCardActivity_GeneratedInjector {
    fun injectReplenishVisaCardActivity(activity: ReplenishVisaCardActivity)
}
