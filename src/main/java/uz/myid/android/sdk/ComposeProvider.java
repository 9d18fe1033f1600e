/*
 * Supplies a TransactionRepository for dependency injection by passing the five given dependencies
 * to Components.INSTANCE and returning what it builds.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ComposeProvider implements Factory {
    public static TransactionRepository provide(AutoPaymentsRepository autoPaymentsRepository, PaymentRepository paymentRepository, SuspendDataSource2 suspendDataSource2, SessionApiService sessionApiService, UserPreferences userPreferences) {
        // Preconditions.checkNotNull throws if the built repository is null, so callers never get
        // null.
        return (TransactionRepository) Preconditions.checkNotNull(Components.INSTANCE.provideTransactionRepository(autoPaymentsRepository, paymentRepository, suspendDataSource2, sessionApiService, userPreferences));
    }
}
