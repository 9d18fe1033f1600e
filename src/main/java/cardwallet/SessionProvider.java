/*
 * Creates CardSessionImpl objects from four providers, reading each provider again on every get,
 * so each call builds a new session. The static createSession and newSession build sessions
 * without holding any providers, and create is the factory for this provider itself. Each
 * provider's value is cast to the matching constructor parameter type, so a provider yielding
 * another type fails with ClassCastException.
 */
package cardwallet;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

public final class SessionProvider implements mw9 {
    private final u5k cardFactory;
    private final u5k storeFactory;
    private final u5k apiFactory;
    private final u5k loggerFactory;

    public SessionProvider(u5k cardFactory, u5k storeFactory, u5k apiFactory, u5k loggerFactory) {
        this.cardFactory = cardFactory;
        this.storeFactory = storeFactory;
        this.apiFactory = apiFactory;
        this.loggerFactory = loggerFactory;
    }

    public static CardSessionImpl createSession(u5k cardFactory, u5k storeFactory, u5k apiFactory, u5k loggerFactory) {
        return new CardSessionImpl((ArrayOps) cardFactory.get(), (ReplenishmentService) storeFactory.get(), (CardApi) apiFactory.get(), (ServiceConfig) loggerFactory.get());
    }

    /**
     * Delegates to newSession with the current values of the four providers.
     */
    @Override
    public CardSessionImpl get() {
        return SessionProvider.newSession((ArrayOps) this.cardFactory.get(), (ReplenishmentService) this.storeFactory.get(), (CardApi) this.apiFactory.get(), (ServiceConfig) this.loggerFactory.get());
    }

    public static SessionProvider create(u5k cardFactory, u5k storeFactory, u5k apiFactory, u5k loggerFactory) {
        return new SessionProvider(cardFactory, storeFactory, apiFactory, loggerFactory);
    }

    public static CardSessionImpl newSession(ArrayOps cardFactory, ReplenishmentService storeFactory, CardApi apiFactory, ServiceConfig loggerFactory) {
        return new CardSessionImpl(cardFactory, storeFactory, apiFactory, loggerFactory);
    }
}
