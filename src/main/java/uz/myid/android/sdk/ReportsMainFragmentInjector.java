package uz.myid.android.sdk;

import uz.click.evo.ui.reports.ReportsMainFragment;

/**
 * The fragment component's entry that injects the reports' category tab (Hilt_ReportsMainFragment casts to it).
 */
public interface ReportsMainFragmentInjector {
    void injectReportsMainFragment(ReportsMainFragment fragment);
}
