/*
 * Dagger factory that builds a new PaymentStatusPoller on each get, from the repository the
 * supplier returns at that moment.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class ProviderFactory4 implements Factory {
    public final Supplier2 delegate;

    public ProviderFactory4(Supplier2 supplier) {
        this.delegate = supplier;
    }

    public static ProviderFactory4 create(Supplier2 supplier) {
        return new ProviderFactory4(supplier);
    }

    public static PaymentStatusPoller createInstance(PaymentStatusRepository repository) {
        return new PaymentStatusPoller(repository);
    }

    @Override
    public PaymentStatusPoller get() {
        // The supplier's value is cast, so it must be a PaymentStatusRepository.
        return createInstance((PaymentStatusRepository) this.delegate.get());
    }
}
