/*
 * Implemented by Hilt's activity component; Hilt_PickLoyaltyCardTypeActivity casts its component
 * to this interface to reach the injection method.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickLoyaltyCardTypeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickLoyaltyCardTypeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickLoyaltyCardTypeActivity_GeneratedInjector {
    /**
     * Runs once per activity instance, guarded by the base's injected flag.
     */
    fun injectPickLoyaltyCardTypeActivity(activity: PickLoyaltyCardTypeActivity)
}
