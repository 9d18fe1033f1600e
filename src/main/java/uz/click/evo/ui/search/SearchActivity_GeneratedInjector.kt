/*
 * Hilt_SearchActivity.inject() casts the activity component to this interface; @InstallIn makes
 * the component implement it.
 */
package uz.click.evo.ui.search

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects SearchActivity through this entry point.
 */
@OriginatingElement(topLevelClass = SearchActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface SearchActivity_GeneratedInjector {
    /**
     * Called once per activity, guarded by the base class's injected flag.
     */
    fun injectSearchActivity(activity: SearchActivity)
}
