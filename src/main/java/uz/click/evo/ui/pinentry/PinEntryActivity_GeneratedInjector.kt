/*
 * Hilt_PinEntryActivity.inject casts generatedComponent() to this interface and calls its one
 * method a single time, from the context-available callback.
 */
package uz.click.evo.ui.pinentry

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PinEntryActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PinEntryActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PinEntryActivity_GeneratedInjector {
    fun injectPinEntryActivity(activity: PinEntryActivity)
}
