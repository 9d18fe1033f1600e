package uz.click.evo.ui.indoor.indoorpay;

/** Implemented by the activity component: fills IndoorPaymentActivity's @Inject fields. */
public interface IndoorPaymentActivity_GeneratedInjector {
    void injectIndoorPaymentActivity(IndoorPaymentActivity activity);
}
