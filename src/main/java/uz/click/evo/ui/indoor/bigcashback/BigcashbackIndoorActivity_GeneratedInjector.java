package uz.click.evo.ui.indoor.bigcashback;

/** Implemented by the activity component: fills BigcashbackIndoorActivity's @Inject fields. */
public interface BigcashbackIndoorActivity_GeneratedInjector {
    void injectBigcashbackIndoorActivity(BigcashbackIndoorActivity activity);
}
