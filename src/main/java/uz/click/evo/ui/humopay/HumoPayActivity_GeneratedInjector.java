package uz.click.evo.ui.humopay;

/** Implemented by the activity component: fills HumoPayActivity's @Inject fields. */
public interface HumoPayActivity_GeneratedInjector {
    void injectHumoPayActivity(HumoPayActivity activity);
}
