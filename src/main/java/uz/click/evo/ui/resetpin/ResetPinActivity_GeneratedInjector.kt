/*
 * Hilt installs this interface in the activity component, whose object is cast to it when a
 * ResetPinActivity needs injecting.
 */
package uz.click.evo.ui.resetpin

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ResetPinActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ResetPinActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ResetPinActivity_GeneratedInjector {
    fun injectResetPinActivity(activity: ResetPinActivity)
}
