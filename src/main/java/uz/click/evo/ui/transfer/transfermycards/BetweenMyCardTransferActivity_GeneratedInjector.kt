/*
 * Hilt entry point installed in the activity component. Hilt_BetweenMyCardTransferActivity casts
 * its component to this type and calls it once to fill the activity's fields.
 */
package uz.click.evo.ui.transfer.transfermycards

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects BetweenMyCardTransferActivity through this entry point.
 */
@OriginatingElement(topLevelClass = BetweenMyCardTransferActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface BetweenMyCardTransferActivity_GeneratedInjector {
    fun injectBetweenMyCardTransferActivity(activity: BetweenMyCardTransferActivity)
}
