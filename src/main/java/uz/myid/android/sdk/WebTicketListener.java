/*
 * Callback that receives a WebTicketActivity when its web ticket is ready.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.reports.webticket.WebTicketActivity;

public interface WebTicketListener {
    void onWebTicketReady(WebTicketActivity webTicketActivity);
}
