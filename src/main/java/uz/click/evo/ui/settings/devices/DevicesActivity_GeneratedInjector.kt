/*
 * The component implements this through @InstallIn(ActivityComponent::class);
 * Hilt_DevicesActivity.inject casts the component to it to fill DevicesActivity's injected
 * members.
 */
package uz.click.evo.ui.settings.devices

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects DevicesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = DevicesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface DevicesActivity_GeneratedInjector {
    /**
     * Reached at most once per activity, behind the base's injected flag.
     */
    fun injectDevicesActivity(activity: DevicesActivity)
}
