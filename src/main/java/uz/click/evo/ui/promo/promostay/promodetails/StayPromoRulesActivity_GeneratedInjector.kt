/*
 * Reached from Hilt_StayPromoRulesActivity.inject, which casts generatedComponent() to this
 * interface and calls injectStayPromoRulesActivity at most once, when a context becomes available.
 */
package uz.click.evo.ui.promo.promostay.promodetails

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects StayPromoRulesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = StayPromoRulesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface StayPromoRulesActivity_GeneratedInjector {
    fun injectStayPromoRulesActivity(activity: StayPromoRulesActivity)
}
