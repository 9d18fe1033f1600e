/*
 * The activity component implements this through @InstallIn(ActivityComponent::class);
 * Hilt_TechnicalSupportActivity.inject casts the component to it to fill
 * TechnicalSupportActivity's injected members.
 */
package uz.click.evo.ui.settings.support

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects TechnicalSupportActivity through this entry point.
 */
@OriginatingElement(topLevelClass = TechnicalSupportActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface TechnicalSupportActivity_GeneratedInjector {
    /**
     * Reached at most once per activity, behind the base's injected flag.
     */
    fun injectTechnicalSupportActivity(activity: TechnicalSupportActivity)
}
