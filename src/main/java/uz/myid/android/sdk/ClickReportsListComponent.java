package uz.myid.android.sdk;

import uz.click.evo.ui.reports.listreports.ClickReportsListFragment;

/**
 * The fragment component's entry that injects a period's payments list (Hilt_ClickReportsListFragment casts to it).
 */
public interface ClickReportsListComponent {
    void inject(ClickReportsListFragment fragment);
}
