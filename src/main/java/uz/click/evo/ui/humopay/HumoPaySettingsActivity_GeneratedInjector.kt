/*
 * Entry point installed in the activity component, which therefore implements it.
 * Hilt_HumoPaySettingsActivity casts the component to this type to inject the activity's fields.
 */
package uz.click.evo.ui.humopay

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects HumoPaySettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = HumoPaySettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface HumoPaySettingsActivity_GeneratedInjector {
    fun injectHumoPaySettingsActivity(activity: HumoPaySettingsActivity)
}
