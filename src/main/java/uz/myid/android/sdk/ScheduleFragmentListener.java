/*
 * Callback that receives an AirTicketSchedulesFragment instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesFragment;

public interface ScheduleFragmentListener {
    void onSchedulesFragment(AirTicketSchedulesFragment fragment);
}
