/*
 * Hilt_PickThemeActivity reaches its injector by casting the activity component to this type.
 * @InstallIn guarantees the component implements it.
 */
package uz.click.evo.ui.theme

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickThemeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickThemeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickThemeActivity_GeneratedInjector {
    fun injectPickThemeActivity(activity: PickThemeActivity)
}
