/*
 * Single-method callback that receives a YandexSubscriptionPrePaymentFragment instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.yandex.trial.YandexSubscriptionPrePaymentFragment;

public interface YandexPrePaymentListener {
    void onPrePaymentReady(YandexSubscriptionPrePaymentFragment fragment);
}
