/*
 * Entry point installed in ActivityComponent; the generated component implements it so
 * Hilt_ReplenishmentWithVisaActivity can inject ReplenishmentWithVisaActivity.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.withvisa

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReplenishmentWithVisaActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReplenishmentWithVisaActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReplenishmentWithVisaActivity_GeneratedInjector {
    fun injectReplenishmentWithVisaActivity(activity: ReplenishmentWithVisaActivity)
}
