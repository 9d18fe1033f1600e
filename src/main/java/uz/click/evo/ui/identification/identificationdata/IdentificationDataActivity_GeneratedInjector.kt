/*
 * Entry point installed in the activity component, so the component implements it.
 * Hilt_IdentificationDataActivity casts the component to this type and calls its method to fill
 * IdentificationDataActivity's injected fields.
 */
package uz.click.evo.ui.identification.identificationdata

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects IdentificationDataActivity through this entry point.
 */
@OriginatingElement(topLevelClass = IdentificationDataActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IdentificationDataActivity_GeneratedInjector {
    fun injectIdentificationDataActivity(activity: IdentificationDataActivity)
}
