/*
 * Entry point installed in ActivityComponent, implemented by the activity component so
 * NavigatorActivity can be injected through it.
 */
package uz.click.evo.ui.navigator

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects NavigatorActivity through this entry point.
 */
@OriginatingElement(topLevelClass = NavigatorActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface NavigatorActivity_GeneratedInjector {
    fun injectNavigatorActivity(activity: NavigatorActivity)
}
