/*
 * Hilt_LoyaltyCardInfoActivity injects through this interface, which the activity component
 * implements because of @InstallIn.
 */
package uz.click.evo.ui.loyaltycard.loyaltyinfo

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects LoyaltyCardInfoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = LoyaltyCardInfoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface LoyaltyCardInfoActivity_GeneratedInjector {
    fun injectLoyaltyCardInfoActivity(activity: LoyaltyCardInfoActivity)
}
