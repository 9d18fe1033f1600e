/*
 * Declares the single method through which Hilt's activity component injects
 * MenuServiceSearchActivity. Hilt_MenuServiceSearchActivity casts its generated component to this
 * interface and calls it.
 */
package uz.click.evo.ui.more.search

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MenuServiceSearchActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MenuServiceSearchActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MenuServiceSearchActivity_GeneratedInjector {
    fun injectMenuServiceSearchActivity(activity: MenuServiceSearchActivity)
}
