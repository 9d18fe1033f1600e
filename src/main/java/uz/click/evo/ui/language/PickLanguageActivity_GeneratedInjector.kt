/*
 * Hilt_PickLanguageActivity reaches injection through this interface; the cast succeeds because
 * the activity component implements it.
 */
package uz.click.evo.ui.language

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickLanguageActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickLanguageActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickLanguageActivity_GeneratedInjector {
    /**
     * Called once per instance, from the base's inject().
     */
    fun injectPickLanguageActivity(activity: PickLanguageActivity)
}
