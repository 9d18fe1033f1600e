package uz.click.evo.ui.offline;

/** Implemented by the activity component: fills OfflineMainActivity's @Inject fields. */
public interface OfflineMainActivity_GeneratedInjector {
    void injectOfflineMainActivity(OfflineMainActivity activity);
}
