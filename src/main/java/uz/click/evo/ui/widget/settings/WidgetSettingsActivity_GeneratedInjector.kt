/*
 * Entry point installed in the activity component. Hilt_WidgetSettingsActivity casts its component
 * to this interface and calls it once per activity instance.
 */
package uz.click.evo.ui.widget.settings

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects WidgetSettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = WidgetSettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface WidgetSettingsActivity_GeneratedInjector {
    fun injectWidgetSettingsActivity(activity: WidgetSettingsActivity)
}
