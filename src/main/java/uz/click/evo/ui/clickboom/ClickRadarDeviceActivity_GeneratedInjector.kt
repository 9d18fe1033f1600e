/*
 * Ties ClickRadarDeviceActivity's injection to the Hilt ActivityComponent: being installed there,
 * the component implements this interface, and Hilt_ClickRadarDeviceActivity casts the component
 * to this type.
 */
package uz.click.evo.ui.clickboom

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ClickRadarDeviceActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ClickRadarDeviceActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ClickRadarDeviceActivity_GeneratedInjector {
    /**
     * Called from Hilt_ClickRadarDeviceActivity.inject once its injected flag is set.
     */
    fun injectClickRadarDeviceActivity(activity: ClickRadarDeviceActivity)
}
