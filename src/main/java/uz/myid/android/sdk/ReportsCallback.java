/*
 * Callback interface whose single method receives a ReportsActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.reports.ReportsActivity;

public interface ReportsCallback {
    void onReportsOpened(ReportsActivity reportsActivity);
}
