/*
 * Ties AutoPayEventServiceActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_AutoPayEventServiceActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.autopayments.eventservices

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AutoPayEventServiceActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AutoPayEventServiceActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AutoPayEventServiceActivity_GeneratedInjector {
    /**
     * Called from Hilt_AutoPayEventServiceActivity.inject once its injected flag is set.
     */
    fun injectAutoPayEventServiceActivity(activity: AutoPayEventServiceActivity)
}
