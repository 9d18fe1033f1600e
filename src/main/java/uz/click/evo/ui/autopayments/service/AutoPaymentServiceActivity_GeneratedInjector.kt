/*
 * Ties AutoPaymentServiceActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_AutoPaymentServiceActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.autopayments.service

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AutoPaymentServiceActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AutoPaymentServiceActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AutoPaymentServiceActivity_GeneratedInjector {
    /**
     * Called from Hilt_AutoPaymentServiceActivity.inject once its injected flag is set.
     */
    fun injectAutoPaymentServiceActivity(activity: AutoPaymentServiceActivity)
}
