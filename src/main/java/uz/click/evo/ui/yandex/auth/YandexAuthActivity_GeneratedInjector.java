package uz.click.evo.ui.yandex.auth;

/** Implemented by the activity component: fills YandexAuthActivity's @Inject fields. */
public interface YandexAuthActivity_GeneratedInjector {
    void injectYandexAuthActivity(YandexAuthActivity activity);
}
