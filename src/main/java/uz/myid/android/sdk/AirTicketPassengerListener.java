/*
 * Callback contract that hands an added passenger's activity to a listener.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity;

public interface AirTicketPassengerListener {
    void onPassengerAdded(AddPassengerForAirTicketActivity passenger);
}
