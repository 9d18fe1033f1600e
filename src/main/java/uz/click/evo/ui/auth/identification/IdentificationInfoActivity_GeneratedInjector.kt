/*
 * Ties IdentificationInfoActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_IdentificationInfoActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.auth.identification

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects IdentificationInfoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = IdentificationInfoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IdentificationInfoActivity_GeneratedInjector {
    /**
     * Called from Hilt_IdentificationInfoActivity.inject once its injected flag is set.
     */
    fun injectIdentificationInfoActivity(activity: IdentificationInfoActivity)
}
