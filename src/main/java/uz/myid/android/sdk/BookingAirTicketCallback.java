/*
 * Callback run with the booking activity once an air ticket is booked.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity;

public interface BookingAirTicketCallback {
    void onAirTicketBooked(BookingAirTicketActivity p1);
}
