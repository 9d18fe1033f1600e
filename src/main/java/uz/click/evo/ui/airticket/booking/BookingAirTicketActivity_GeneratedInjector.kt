/*
 * Declares the injection method Hilt's activity component implements;
 * Hilt_BookingAirTicketActivity casts its component to this type and calls it once to fill the
 * activity's injected fields.
 */
package uz.click.evo.ui.airticket.booking

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects BookingAirTicketActivity through this entry point.
 */
@OriginatingElement(topLevelClass = BookingAirTicketActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface BookingAirTicketActivity_GeneratedInjector {
    fun injectBookingAirTicketActivity(activity: BookingAirTicketActivity)
}
