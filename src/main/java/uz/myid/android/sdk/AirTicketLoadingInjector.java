package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.schedules.AirTicketLoadingFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a AirTicketLoadingFragment.
 */
public interface AirTicketLoadingInjector {
    void injectAirTicketLoadingFragment(AirTicketLoadingFragment airTicketLoadingFragment);
}
