package uz.click.evo.ui.qrcode;

/** Implemented by the activity component: fills FastPaymentWrapperActivity's @Inject fields. */
public interface FastPaymentWrapperActivity_GeneratedInjector {
    void injectFastPaymentWrapperActivity(FastPaymentWrapperActivity activity);
}
