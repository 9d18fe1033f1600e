/*
 * Holds one static helper that stores the given LocalizationManager in PayActivity's
 * localeConfiguration field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.pay.PayActivity;

public abstract class PayActivityMembersInjector implements ActivityInjector2 {

    public static void injectPresenter(PayActivity instance, LocalizationManager presenter) {
        instance.localeConfiguration = presenter;
    }

}
