package uz.click.evo.utils.bnpl;

/** Implemented by the activity component: fills YandexCabinetWrapperActivity's @Inject fields. */
public interface YandexCabinetWrapperActivity_GeneratedInjector {
    void injectYandexCabinetWrapperActivity(YandexCabinetWrapperActivity activity);
}
