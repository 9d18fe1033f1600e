/*
 * Entry point installed in the activity component, which therefore implements it.
 * Hilt_PaymentConfirmationActivity casts the component to this type and calls its method to fill
 * the activity's injected fields.
 */
package uz.click.evo.ui.confirmation

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PaymentConfirmationActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PaymentConfirmationActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PaymentConfirmationActivity_GeneratedInjector {
    fun injectPaymentConfirmationActivity(activity: PaymentConfirmationActivity)
}
