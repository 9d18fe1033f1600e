package uz.myid.android.sdk;

import uz.click.evo.ui.reports.sidesheet.FilterMainFragment;

/**
 * The fragment component's entry that injects the reports' filter side sheet (Hilt_FilterMainFragment casts to it).
 */
public interface FilterMainComponent {
    void inject(FilterMainFragment fragment);
}
