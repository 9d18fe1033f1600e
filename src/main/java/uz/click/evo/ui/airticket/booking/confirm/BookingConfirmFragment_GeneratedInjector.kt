/*
 * Declares the injection method Hilt's fragment component implements; Hilt_BookingConfirmFragment
 * casts its component to this type and calls it on first attach to fill the fragment's fields.
 */
package uz.click.evo.ui.airticket.booking.confirm

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects BookingConfirmFragment through this entry point.
 */
@OriginatingElement(topLevelClass = BookingConfirmFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface BookingConfirmFragment_GeneratedInjector {
    fun injectBookingConfirmFragment(fragment: BookingConfirmFragment)
}
