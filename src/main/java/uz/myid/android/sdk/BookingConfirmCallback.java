/*
 * Callback interface that receives a BookingConfirmFragment through one method.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.booking.confirm.BookingConfirmFragment;

public interface BookingConfirmCallback {
    void onBookingConfirm(BookingConfirmFragment bookingConfirmFragment);
}
