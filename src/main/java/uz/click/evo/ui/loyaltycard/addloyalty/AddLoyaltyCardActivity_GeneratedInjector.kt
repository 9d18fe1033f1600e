/*
 * Activity-component entry point whose single method Hilt_AddLoyaltyCardActivity.inject() calls
 * after casting the component to this type.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddLoyaltyCardActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddLoyaltyCardActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddLoyaltyCardActivity_GeneratedInjector {
    fun injectAddLoyaltyCardActivity(activity: AddLoyaltyCardActivity)
}
