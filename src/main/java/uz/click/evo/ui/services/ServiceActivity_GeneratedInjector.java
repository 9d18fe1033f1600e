package uz.click.evo.ui.services;

/** Implemented by the activity component: fills ServiceActivity's @Inject fields. */
public interface ServiceActivity_GeneratedInjector {
    void injectServiceActivity(ServiceActivity activity);
}
