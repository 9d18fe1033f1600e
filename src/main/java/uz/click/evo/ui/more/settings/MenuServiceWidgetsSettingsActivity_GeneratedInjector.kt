/*
 * Declares the single method through which Hilt's activity component fills
 * MenuServiceWidgetsSettingsActivity's injected fields. Hilt_MenuServiceWidgetsSettingsActivity
 * casts its generated component to this interface in inject.
 */
package uz.click.evo.ui.more.settings

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MenuServiceWidgetsSettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MenuServiceWidgetsSettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MenuServiceWidgetsSettingsActivity_GeneratedInjector {
    fun injectMenuServiceWidgetsSettingsActivity(activity: MenuServiceWidgetsSettingsActivity)
}
