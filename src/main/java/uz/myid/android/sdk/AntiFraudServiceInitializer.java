/*
 * Builds an anti-fraud session manager when invoked as a no-argument Kotlin function. It takes the
 * host, store helper and device helper from the library. It then reuses the repository cached in
 * TransactionRepositoryHolder, or builds one from an AuthApi client for that host and caches it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import uz.tbm.antifraudmobilesdk.AntiFraudLibrary;

public final class AntiFraudServiceInitializer extends Lambda implements Function0 {
    public final AntiFraudLibrary library;

    public AntiFraudServiceInitializer(AntiFraudLibrary library) {
        super(0);
        this.library = library;
    }

    @Override
    public final Object invoke() {
        String host = library.a;
        SessionStore3 storeUtil = AntiFraudLibrary._access$getStoreUtil(library);
        DeviceInfoProvider deviceInfoProvider = AntiFraudLibrary._access$getDeviceUtil(library);
        TransactionRepository2 repository = TransactionRepositoryHolder.repository;
        // The repository is created once and cached in the holder.
        if (repository == null) {
            ApiClientFactory2 factory = PlatformComponentHolder.createApi(host);
            Object create = factory.create(AuthApi.class);
            AuthApi api = (AuthApi) create;
            TransactionRepository2 newRepository = new TransactionRepository2(api);
            repository = newRepository;
            TransactionRepositoryHolder.repository = newRepository;
        }
        // Each call returns a new manager, but every manager made after the first call shares the
        // cached repository.
        return new AntiFraudSessionManager(repository, storeUtil, deviceInfoProvider);
    }
}
