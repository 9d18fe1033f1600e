package uz.click.evo.ui.verification;

/** Implemented by the activity component: fills NumberVerificationActivity's @Inject fields. */
public interface NumberVerificationActivity_GeneratedInjector {
    void injectNumberVerificationActivity(NumberVerificationActivity activity);
}
