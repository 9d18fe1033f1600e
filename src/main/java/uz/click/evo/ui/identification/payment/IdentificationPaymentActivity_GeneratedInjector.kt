/*
 * Hilt's activity component implements this interface, and Hilt_IdentificationPaymentActivity
 * casts its component to it to inject the activity.
 */
package uz.click.evo.ui.identification.payment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects IdentificationPaymentActivity through this entry point.
 */
@OriginatingElement(topLevelClass = IdentificationPaymentActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IdentificationPaymentActivity_GeneratedInjector {
    fun injectIdentificationPaymentActivity(activity: IdentificationPaymentActivity)
}
