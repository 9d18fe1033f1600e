package uz.click.evo.ui.autopayments;

/** Implemented by the activity component: fills AutoPaymentsActivity's @Inject fields. */
public interface AutoPaymentsActivity_GeneratedInjector {
    void injectAutoPaymentsActivity(AutoPaymentsActivity activity);
}
