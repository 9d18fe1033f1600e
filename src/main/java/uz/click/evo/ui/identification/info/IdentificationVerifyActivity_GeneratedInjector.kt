/*
 * Entry point that Hilt's activity component implements, letting Hilt_IdentificationVerifyActivity
 * fill the activity's @Inject fields by casting the component to this type.
 */
package uz.click.evo.ui.identification.info

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects IdentificationVerifyActivity through this entry point.
 */
@OriginatingElement(topLevelClass = IdentificationVerifyActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface IdentificationVerifyActivity_GeneratedInjector {
    /**
     * Hilt_IdentificationVerifyActivity.inject calls it at most once per instance.
     */
    fun injectIdentificationVerifyActivity(activity: IdentificationVerifyActivity)
}
