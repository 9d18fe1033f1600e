/*
 * Ties AirTicketsFormActivity's injection to the Hilt ActivityComponent: being installed there,
 * the component implements this interface, and Hilt_AirTicketsFormActivity casts the component to
 * this type.
 */
package uz.click.evo.ui.airticket.tickets

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AirTicketsFormActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AirTicketsFormActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AirTicketsFormActivity_GeneratedInjector {
    /**
     * Called from Hilt_AirTicketsFormActivity.inject once its injected flag is set.
     */
    fun injectAirTicketsFormActivity(activity: AirTicketsFormActivity)
}
