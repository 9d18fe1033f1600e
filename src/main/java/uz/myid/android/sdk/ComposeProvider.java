package uz.myid.android.sdk;

/**
 * Static factory that builds a TransactionRepository from five dependencies through
 * Components.INSTANCE on every call.
 */
public abstract class ComposeProvider implements Provider3 {
    public static TransactionRepository provide(AutoPaymentsRepository autoPaymentsRepository, PaymentRepository paymentRepository, SuspendDataSource2 suspendDataSource2, SessionApiService sessionApiService, UserPreferences userPreferences) {
        return (TransactionRepository) Checks3.checkNotNull(Components.INSTANCE.provideTransactionRepository(autoPaymentsRepository, paymentRepository, suspendDataSource2, sessionApiService, userPreferences));
    }
}
