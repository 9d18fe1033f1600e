/*
 * Hilt_StayHomePromoActivity.inject casts the activity component to this interface and calls its
 * one method at most once per activity instance.
 */
package uz.click.evo.ui.promo.promostay

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects StayHomePromoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = StayHomePromoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface StayHomePromoActivity_GeneratedInjector {
    fun injectStayHomePromoActivity(activity: StayHomePromoActivity)
}
