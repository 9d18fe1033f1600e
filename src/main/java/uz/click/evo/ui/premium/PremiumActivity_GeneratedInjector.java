package uz.click.evo.ui.premium;

/** Implemented by the activity component: fills PremiumActivity's @Inject fields. */
public interface PremiumActivity_GeneratedInjector {
    void injectPremiumActivity(PremiumActivity activity);
}
