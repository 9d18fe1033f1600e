/*
 * Hilt_TransferActivity casts the activity component to this interface to inject TransferActivity.
 * @InstallIn ensures the component implements it.
 */
package uz.click.evo.ui.transfer

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects TransferActivity through this entry point.
 */
@OriginatingElement(topLevelClass = TransferActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface TransferActivity_GeneratedInjector {
    fun injectTransferActivity(activity: TransferActivity)
}
