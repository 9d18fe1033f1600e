/*
 * The component implements this through @InstallIn(ActivityComponent::class); casting the
 * component to this type and calling its method fills SettingsActivity's injected members.
 */
package uz.click.evo.ui.settings

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects SettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = SettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface SettingsActivity_GeneratedInjector {
    fun injectSettingsActivity(activity: SettingsActivity)
}
