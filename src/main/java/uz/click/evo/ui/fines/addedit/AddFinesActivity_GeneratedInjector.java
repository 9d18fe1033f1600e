package uz.click.evo.ui.fines.addedit;

/** Implemented by the activity component: fills AddFinesActivity's @Inject fields. */
public interface AddFinesActivity_GeneratedInjector {
    void injectAddFinesActivity(AddFinesActivity activity);
}
