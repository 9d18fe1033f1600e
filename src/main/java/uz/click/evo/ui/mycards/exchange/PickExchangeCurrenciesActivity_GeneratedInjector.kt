/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_PickExchangeCurrenciesActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.exchange

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickExchangeCurrenciesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickExchangeCurrenciesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickExchangeCurrenciesActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectPickExchangeCurrenciesActivity(activity: PickExchangeCurrenciesActivity)
}
