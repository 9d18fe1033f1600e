/*
 * Entry point installed in ActivityComponent, through which the activity component injects
 * AddCardOfflineActivity's dependencies.
 */
package uz.click.evo.ui.offline.addcard

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddCardOfflineActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddCardOfflineActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddCardOfflineActivity_GeneratedInjector {
    /**
     * Hilt_AddCardOfflineActivity calls this once, passing itself cast to AddCardOfflineActivity.
     */
    fun injectAddCardOfflineActivity(activity: AddCardOfflineActivity)
}
