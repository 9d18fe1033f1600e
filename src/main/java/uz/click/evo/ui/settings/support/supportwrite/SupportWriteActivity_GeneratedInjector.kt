/*
 * The activity component implements this through @InstallIn(ActivityComponent::class);
 * Hilt_SupportWriteActivity.inject casts the component to it to fill SupportWriteActivity's
 * injected members.
 */
package uz.click.evo.ui.settings.support.supportwrite

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects SupportWriteActivity through this entry point.
 */
@OriginatingElement(topLevelClass = SupportWriteActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface SupportWriteActivity_GeneratedInjector {
    /**
     * Called at most once per activity, guarded by the base's injected flag.
     */
    fun injectSupportWriteActivity(activity: SupportWriteActivity)
}
