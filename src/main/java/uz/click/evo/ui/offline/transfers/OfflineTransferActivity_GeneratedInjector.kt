/*
 * Declares the entry point the Hilt activity component implements, so that component can fill the
 * injected members of OfflineTransferActivity.
 */
package uz.click.evo.ui.offline.transfers

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects OfflineTransferActivity through this entry point.
 */
@OriginatingElement(topLevelClass = OfflineTransferActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface OfflineTransferActivity_GeneratedInjector {
    fun injectOfflineTransferActivity(activity: OfflineTransferActivity)
}
