/*
 * Entry point installed in ActivityComponent; the activity component implements it so
 * Hilt_OfflineIndoorPaymentActivity can inject OfflineIndoorPaymentActivity.
 */
package uz.click.evo.ui.offline.payment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects OfflineIndoorPaymentActivity through this entry point.
 */
@OriginatingElement(topLevelClass = OfflineIndoorPaymentActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface OfflineIndoorPaymentActivity_GeneratedInjector {
    fun injectOfflineIndoorPaymentActivity(activity: OfflineIndoorPaymentActivity)
}
