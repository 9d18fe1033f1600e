package uz.myid.android.sdk;

import uz.click.evo.ui.reports.pages.ReportCategoryFilterableFragment;

/**
 * The fragment component's entry that injects the reports' category page (Hilt_ReportCategoryFilterableFragment casts to it).
 */
public interface ReportCategoryFilterableComponent {
    void inject(ReportCategoryFilterableFragment fragment);
}
