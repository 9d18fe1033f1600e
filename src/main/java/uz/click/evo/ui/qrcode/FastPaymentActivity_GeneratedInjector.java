package uz.click.evo.ui.qrcode;

/** Implemented by the activity component: fills FastPaymentActivity's @Inject fields. */
public interface FastPaymentActivity_GeneratedInjector {
    void injectFastPaymentActivity(FastPaymentActivity activity);
}
