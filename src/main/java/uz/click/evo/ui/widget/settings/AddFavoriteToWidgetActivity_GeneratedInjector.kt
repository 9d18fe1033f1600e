/*
 * Entry point installed in the activity component. Calling injectAddFavoriteToWidgetActivity with
 * the activity sets the fields that AddFavoriteToWidgetActivity marks for injection, from that
 * component's bindings.
 */
package uz.click.evo.ui.widget.settings

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddFavoriteToWidgetActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddFavoriteToWidgetActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddFavoriteToWidgetActivity_GeneratedInjector {
    fun injectAddFavoriteToWidgetActivity(activity: AddFavoriteToWidgetActivity)
}
