package uz.myid.android.sdk;

import uz.click.evo.ui.reports.verticalmonths.MonthlyContainerFragment;

/**
 * The fragment component's entry that injects the monthly reports pager (Hilt_MonthlyContainerFragment casts to it).
 */
public interface MonthlyContainerComponent {
    void inject(MonthlyContainerFragment fragment);
}
