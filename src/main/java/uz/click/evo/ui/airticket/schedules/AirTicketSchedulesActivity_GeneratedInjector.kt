/*
 * Ties AirTicketSchedulesActivity's injection to the Hilt ActivityComponent: being installed
 * there, the component implements this interface, and Hilt_AirTicketSchedulesActivity casts the
 * component to this type.
 */
package uz.click.evo.ui.airticket.schedules

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AirTicketSchedulesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AirTicketSchedulesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AirTicketSchedulesActivity_GeneratedInjector {
    /**
     * Called from Hilt_AirTicketSchedulesActivity.inject once its injected flag is set.
     */
    fun injectAirTicketSchedulesActivity(activity: AirTicketSchedulesActivity)
}
