/*
 * Hilt_RemoveRestrictionsActivity.inject() casts the activity component to this interface, and
 * that cast works because @InstallIn puts the interface on that component.
 */
package uz.click.evo.ui.removeresrictions

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects RemoveRestrictionsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = RemoveRestrictionsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface RemoveRestrictionsActivity_GeneratedInjector {
    /**
     * Called once per activity, guarded by the base class's injected flag.
     */
    fun injectRemoveRestrictionsActivity(activity: RemoveRestrictionsActivity)
}
