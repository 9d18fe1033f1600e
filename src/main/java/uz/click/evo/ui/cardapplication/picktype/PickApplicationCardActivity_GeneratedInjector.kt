/*
 * Ties PickApplicationCardActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_PickApplicationCardActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.cardapplication.picktype

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickApplicationCardActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickApplicationCardActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickApplicationCardActivity_GeneratedInjector {
    /**
     * Called from Hilt_PickApplicationCardActivity.inject once its injected flag is set.
     */
    fun injectPickApplicationCardActivity(activity: PickApplicationCardActivity)
}
