/*
 * Ties AuthActivity's injection to the Hilt ActivityComponent: being installed there, the
 * component implements this interface, and Hilt_AuthActivity casts the component to this type.
 */
package uz.click.evo.ui.auth

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AuthActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AuthActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AuthActivity_GeneratedInjector {
    /**
     * Called from Hilt_AuthActivity.inject once its injected flag is set.
     */
    fun injectAuthActivity(activity: AuthActivity)
}
