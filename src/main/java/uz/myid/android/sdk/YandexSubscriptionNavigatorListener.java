package uz.myid.android.sdk;

import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity;

/**
 * Single-method callback that is handed a subscription navigator activity instance.
 */
public interface YandexSubscriptionNavigatorListener {
    void onNavigatorActivity(YandexSubscriptionNavigatorActivity yandexSubscriptionNavigatorActivity);
}
