/*
 * Single-method callback that is handed an about-subscription info activity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity;

public interface YandexInfoActivityListener {
    void onYandexInfoActivity(YandexInfoAboutSubscriptionActivity yandexInfoAboutSubscriptionActivity);
}
