/*
 * Single-method callback that hands a BookingInfoFragment to whoever implements it.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.booking.info.BookingInfoFragment;

public interface BookingInfoListener {
    void onBookingInfo(BookingInfoFragment fragment);
}
