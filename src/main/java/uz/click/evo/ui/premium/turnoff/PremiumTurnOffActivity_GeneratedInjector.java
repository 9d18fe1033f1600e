package uz.click.evo.ui.premium.turnoff;

/** Implemented by the activity component: fills PremiumTurnOffActivity's @Inject fields. */
public interface PremiumTurnOffActivity_GeneratedInjector {
    void injectPremiumTurnOffActivity(PremiumTurnOffActivity activity);
}
