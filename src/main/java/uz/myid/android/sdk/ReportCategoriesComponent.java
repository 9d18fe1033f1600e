package uz.myid.android.sdk;

import uz.click.evo.ui.reports.categories.ReportCategoriesFragment;

/**
 * The fragment component's entry that injects the category summary of a period (Hilt_ReportCategoriesFragment casts to it).
 */
public interface ReportCategoriesComponent {
    void inject(ReportCategoriesFragment fragment);
}
