/*
 * Installed in the fragment component rather than the activity one, so the dialog's members come
 * from bindings of the fragment's scope.
 */
package uz.click.evo.ui.removeresrictions.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects FaceVerificationStatusDialog through this entry point.
 */
@OriginatingElement(topLevelClass = FaceVerificationStatusDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface FaceVerificationStatusDialog_GeneratedInjector {
    fun injectFaceVerificationStatusDialog(dialog: FaceVerificationStatusDialog)
}
