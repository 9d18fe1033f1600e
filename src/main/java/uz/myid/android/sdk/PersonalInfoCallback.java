/*
 * Single-method callback that hands an AddPersonalInfoAirTicketFragment to the implementer.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.addpassenger.personalinfo.AddPersonalInfoAirTicketFragment;

public interface PersonalInfoCallback {
    void onPersonalInfoReady(AddPersonalInfoAirTicketFragment fragment);
}
