package uz.myid.android.sdk;

import uz.click.evo.ui.reports.ReportContainerComposeFragment;

/**
 * The fragment component's entry that injects the reports' list screen (Hilt_ReportContainerComposeFragment casts to it).
 */
public interface ReportContainerComposeFragmentInjector {
    void injectReportContainerComposeFragment(ReportContainerComposeFragment fragment);
}
