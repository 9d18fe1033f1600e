/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_CashWithdrawalActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.visa.cash

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects CashWithdrawalActivity through this entry point.
 */
@OriginatingElement(topLevelClass = CashWithdrawalActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface CashWithdrawalActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectCashWithdrawalActivity(activity: CashWithdrawalActivity)
}
