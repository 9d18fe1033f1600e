package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.booking.passanger.AirTicketPassengersFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a AirTicketPassengersFragment.
 */
public interface AirTicketPassengersInjector {
    void injectAirTicketPassengersFragment(AirTicketPassengersFragment airTicketPassengersFragment);
}
