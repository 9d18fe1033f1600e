package uz.myid.android.sdk;

import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity;

/**
 * The activity component injects CashBackNotifyActivity through this entry point
 * (CashBackNotifyBaseActivity casts its component to it).
 */
public interface CashBackNotifyActivityInjector {
    void injectCashBackNotifyActivity(CashBackNotifyActivity activity);
}
