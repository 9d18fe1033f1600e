/*
 * Entry point installed in the activity component. Hilt_FavoritesActivity casts the component to
 * this type and calls its method to inject FavoritesActivity's fields.
 */
package uz.click.evo.ui.favorites

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects FavoritesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = FavoritesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface FavoritesActivity_GeneratedInjector {
    fun injectFavoritesActivity(activity: FavoritesActivity)
}
