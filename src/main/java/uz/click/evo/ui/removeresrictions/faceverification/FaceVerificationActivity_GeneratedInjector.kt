/*
 * Hilt installs this interface in the activity component; casting that component to it is how a
 * FaceVerificationActivity gets injected.
 */
package uz.click.evo.ui.removeresrictions.faceverification

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects FaceVerificationActivity through this entry point.
 */
@OriginatingElement(topLevelClass = FaceVerificationActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface FaceVerificationActivity_GeneratedInjector {
    fun injectFaceVerificationActivity(activity: FaceVerificationActivity)
}
