package uz.myid.android.sdk;

import uz.click.evo.ui.reports.sidesheet.FilterByDateFragment;

/**
 * The fragment component's entry that injects the side sheet's date page (Hilt_FilterByDateFragment casts to it).
 */
public interface FilterByDateComponent {
    void inject(FilterByDateFragment fragment);
}
