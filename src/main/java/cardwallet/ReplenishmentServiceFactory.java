/*
 * Builds ReplenishmentService instances for dependency injection from six providers. get()
 * resolves every provider at call time and constructs a new service, so no instance is shared
 * between calls. The static create overloads build a service from ready objects or from providers,
 * and createFactory wraps the providers for later use.
 */
package cardwallet;

import com.quatalin.hce.listeners.CardListener;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

/**
 * Factory that creates a new {@link ReplenishmentService}.
 *
 * @see ReplenishmentService#ReplenishmentService(Database, ReplenishmentApi, AppLocale, CardListener, CardDatabase, ServiceConfig)
 */
public final class ReplenishmentServiceFactory implements mw9 {
    private final u5k cardDatabaseProvider;

    private final u5k appLocaleProvider;

    private final u5k replenishmentApiProvider;

    private final u5k serviceConfigProvider;

    private final u5k databaseProvider;

    private final u5k listenerProvider;

    /**
     * Parameters arrive in the same order as the ReplenishmentService constructor, which differs
     * from the field order. Swapping two provider arguments would only surface as a
     * ClassCastException when get() runs.
     */
    public ReplenishmentServiceFactory(u5k databaseProvider, u5k replenishmentApiProvider, u5k appLocaleProvider,
     u5k listenerProvider, u5k cardDatabaseProvider, u5k serviceConfigProvider) {
        this.databaseProvider = databaseProvider;
        this.replenishmentApiProvider = replenishmentApiProvider;
        this.appLocaleProvider = appLocaleProvider;
        this.listenerProvider = listenerProvider;
        this.cardDatabaseProvider = cardDatabaseProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    public static ReplenishmentService create(Database database, ReplenishmentApi replenishmentApi,
     AppLocale syncService, CardListener cardListener, CardDatabase walletStore, ServiceConfig logger) {
        return new ReplenishmentService(database, replenishmentApi, syncService, cardListener, walletStore,
         logger);
    }

    public static ReplenishmentService create(u5k databaseProvider, u5k replenishmentApiProvider,
     u5k appLocaleProvider, u5k listenerProvider, u5k cardDatabaseProvider,
     u5k serviceConfigProvider) {
        // Casts each provider's value to the type the constructor expects, in the order database,
        // API, locale, listener, card database, config.
        return create(((Database) databaseProvider.get()), ((ReplenishmentApi) replenishmentApiProvider.get()),
         ((AppLocale) appLocaleProvider.get()), ((CardListener) listenerProvider.get()),
         ((CardDatabase) cardDatabaseProvider.get()), ((ServiceConfig) serviceConfigProvider.get()));
    }

    public static ReplenishmentServiceFactory createFactory(u5k databaseProvider, u5k replenishmentApiProvider,
     u5k appLocaleProvider, u5k listenerProvider, u5k cardDatabaseProvider,
     u5k serviceConfigProvider) {
        return new ReplenishmentServiceFactory(databaseProvider, replenishmentApiProvider, appLocaleProvider,
         listenerProvider, cardDatabaseProvider, serviceConfigProvider);
    }

    @Override
    public ReplenishmentService get() {
        return ReplenishmentServiceFactory.create(databaseProvider, replenishmentApiProvider, appLocaleProvider,
         listenerProvider, cardDatabaseProvider, serviceConfigProvider);
    }

}
