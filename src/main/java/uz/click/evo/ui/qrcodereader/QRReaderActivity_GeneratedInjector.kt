/*
 * Hilt installs this interface in the activity component, and that component's object is cast to
 * it when a QRReaderActivity needs injecting.
 */
package uz.click.evo.ui.qrcodereader

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects QRReaderActivity through this entry point.
 */
@OriginatingElement(topLevelClass = QRReaderActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface QRReaderActivity_GeneratedInjector {
    fun injectQRReaderActivity(activity: QRReaderActivity)
}
