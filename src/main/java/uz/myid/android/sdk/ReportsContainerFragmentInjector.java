package uz.myid.android.sdk;

import uz.click.evo.ui.reports.ReportsContainerFragment;

/**
 * The fragment component's entry that injects the reports' page container (Hilt_ReportsContainerFragment casts to it).
 */
public interface ReportsContainerFragmentInjector {
    void injectReportsContainerFragment(ReportsContainerFragment fragment);
}
