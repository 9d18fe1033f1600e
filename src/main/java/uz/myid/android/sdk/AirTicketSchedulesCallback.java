/*
 * Single-method callback that hands an AirTicketSchedulesActivity to its implementer on a schedule
 * action.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity;

public interface AirTicketSchedulesCallback {
    void onScheduleAction(AirTicketSchedulesActivity airTicketSchedulesActivity);
}
