package uz.click.evo.ui.indoor;

/** Implemented by the activity component: fills IndoorActivity's @Inject fields. */
public interface IndoorActivity_GeneratedInjector {
    void injectIndoorActivity(IndoorActivity activity);
}
