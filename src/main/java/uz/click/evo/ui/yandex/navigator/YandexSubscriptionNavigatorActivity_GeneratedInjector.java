package uz.click.evo.ui.yandex.navigator;

/** Implemented by the activity component: fills YandexSubscriptionNavigatorActivity's @Inject fields. */
public interface YandexSubscriptionNavigatorActivity_GeneratedInjector {
    void injectYandexSubscriptionNavigatorActivity(YandexSubscriptionNavigatorActivity activity);
}
