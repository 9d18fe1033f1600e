package uz.click.evo.ui.fines;

/** Implemented by the activity component: fills FinesActivity's @Inject fields. */
public interface FinesActivity_GeneratedInjector {
    void injectFinesActivity(FinesActivity activity);
}
