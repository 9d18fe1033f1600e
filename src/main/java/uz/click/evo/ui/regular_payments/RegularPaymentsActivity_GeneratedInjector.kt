/*
 * Installed in the activity component, which implements it; @OriginatingElement links it to
 * RegularPaymentsActivity for Hilt's processing.
 */
package uz.click.evo.ui.regular_payments

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects RegularPaymentsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = RegularPaymentsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface RegularPaymentsActivity_GeneratedInjector {
    fun injectRegularPaymentsActivity(activity: RegularPaymentsActivity)
}
