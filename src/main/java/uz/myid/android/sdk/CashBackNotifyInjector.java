/*
 * Stores the given LocalizationManager in the activity's localeConfiguration field and does
 * nothing else.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity;

public abstract class CashBackNotifyInjector implements ActivityInjector2 {

    public static void injectFactory(CashBackNotifyActivity instance, LocalizationManager factory) {
        instance.localeConfiguration = factory;
    }
}
