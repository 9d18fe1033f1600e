/*
 * Entry point installed in the activity component. Hilt_SDUIPartActivity casts its component to
 * this interface and calls it once per activity.
 */
package uz.click.evo.ui.web

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects SDUIPartActivity through this entry point.
 */
@OriginatingElement(topLevelClass = SDUIPartActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface SDUIPartActivity_GeneratedInjector {
    fun injectSDUIPartActivity(activity: SDUIPartActivity)
}
