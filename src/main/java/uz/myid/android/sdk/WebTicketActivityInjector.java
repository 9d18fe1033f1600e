package uz.myid.android.sdk;

import uz.click.evo.ui.reports.webticket.WebTicketActivity;

/**
 * Field injection for {@link WebTicketActivity}.
 */
public abstract class WebTicketActivityInjector implements ActivityInjector2 {
    /**
     * Sets the presenter of the activity.
     *
     * @param webTicketActivity: activity
     * @param presenter:         presenter
     */
    public static void setTicketCallback(WebTicketActivity webTicketActivity, LocalizationManager presenter) {
        // Assigns the value directly to the activity's presenter field without any null check.
        webTicketActivity.presenter = presenter;
    }
}
