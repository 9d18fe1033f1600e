/*
 * Static setters that put an AppEventAnalytics into the activity's appEventAnalytics field and a
 * LocalizationManager into its localeConfiguration field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity;

public abstract class BigCashBackActivityInjector implements ActivityInjector2 {
    public static void setPresenter(BigCashBackActivity instance, AppEventAnalytics value) {
        instance.appEventAnalytics = value;
    }

    public static void setViewModel(BigCashBackActivity instance, LocalizationManager value) {
        instance.localeConfiguration = value;
    }
}
