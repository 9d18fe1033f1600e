/*
 * Declares the one injection method that Hilt's activity component implements; the Hilt base class
 * casts its component to this type and calls it once to fill the activity's injected fields.
 */
package uz.click.evo.ui.airticket.addpassenger

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddPassengerForAirTicketActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddPassengerForAirTicketActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddPassengerForAirTicketActivity_GeneratedInjector {
    fun injectAddPassengerForAirTicketActivity(activity: AddPassengerForAirTicketActivity)
}
