/*
 * Hilt entry point. @InstallIn ties it to ActivityComponent, and @OriginatingElement links it back
 * to the settings activity.
 */
package uz.click.evo.ui.main.widget

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MainScreenWidgetsSettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MainScreenWidgetsSettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MainScreenWidgetsSettingsActivity_GeneratedInjector {
    fun injectMainScreenWidgetsSettingsActivity(activity: MainScreenWidgetsSettingsActivity)
}
