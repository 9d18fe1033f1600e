package uz.click.evo.ui.settings.shake

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects SettingsShakeActionActivity through this entry point.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface SettingsShakeActionActivity_GeneratedInjector {
    fun injectSettingsShakeActionActivity(activity: SettingsShakeActionActivity)
}
