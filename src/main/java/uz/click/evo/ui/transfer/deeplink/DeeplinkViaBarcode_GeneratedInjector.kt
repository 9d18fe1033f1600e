/*
 * @InstallIn(ActivityComponent::class) makes the activity component implement this method. Code
 * holding that component can then cast to it and inject a DeeplinkViaBarcode.
 */
package uz.click.evo.ui.transfer.deeplink

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects DeeplinkViaBarcode through this entry point.
 */
@OriginatingElement(topLevelClass = DeeplinkViaBarcode::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface DeeplinkViaBarcode_GeneratedInjector {
    fun injectDeeplinkViaBarcode(activity: DeeplinkViaBarcode)
}
