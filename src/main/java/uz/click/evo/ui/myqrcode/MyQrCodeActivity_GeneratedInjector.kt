/*
 * Entry point installed in ActivityComponent, used by Hilt_MyQrCodeActivity to inject
 * MyQrCodeActivity.
 */
package uz.click.evo.ui.myqrcode

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyQrCodeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyQrCodeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MyQrCodeActivity_GeneratedInjector {
    fun injectMyQrCodeActivity(activity: MyQrCodeActivity)
}
