package uz.click.evo.ui.pinchanger;

/** Implemented by the activity component: fills PinChangerActivity's @Inject fields. */
public interface PinChangerActivity_GeneratedInjector {
    void injectPinChangerActivity(PinChangerActivity activity);
}
