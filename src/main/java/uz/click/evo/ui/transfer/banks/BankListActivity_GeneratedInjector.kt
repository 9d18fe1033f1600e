/*
 * Hilt_BankListActivity casts its activity component to this interface and calls it once.
 * @InstallIn places the method on ActivityComponent.
 */
package uz.click.evo.ui.transfer.banks

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects BankListActivity through this entry point.
 */
@OriginatingElement(topLevelClass = BankListActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface BankListActivity_GeneratedInjector {
    fun injectBankListActivity(activity: BankListActivity)
}
