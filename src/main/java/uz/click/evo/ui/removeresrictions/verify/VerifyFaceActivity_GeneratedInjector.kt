/*
 * Hilt_VerifyFaceActivity.inject() casts the activity component to this interface; @InstallIn is
 * what makes that cast succeed.
 */
package uz.click.evo.ui.removeresrictions.verify

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects VerifyFaceActivity through this entry point.
 */
@OriginatingElement(topLevelClass = VerifyFaceActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface VerifyFaceActivity_GeneratedInjector {
    /**
     * Called at most once per activity, behind the base class's injected flag.
     */
    fun injectVerifyFaceActivity(activity: VerifyFaceActivity)
}
