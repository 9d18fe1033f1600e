/*
 * Builds Wallet instances for dependency injection from five providers. It resolves each provider
 * on every get() and constructs a new Wallet each time. The static create overloads accept either
 * ready objects or providers.
 */
package cardwallet;

import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

/**
 * Factory that creates a new {@link Wallet}.
 *
 * @see Wallet#Wallet(ActivationService, HeaderContentWithModifiers, AppLocale, ServiceConfig, WalletListener)
 */
public final class WalletFactory implements mw9 {
    private final u5k headerContentProvider;

    private final u5k appLocaleProvider;

    private final u5k activationServiceProvider;

    private final u5k serviceConfigProvider;

    private final u5k listenerProvider;

    /**
     * Argument order matches the Wallet constructor: activation service, header content, locale,
     * config, listener.
     */
    public WalletFactory(u5k activationServiceProvider, u5k headerContentProvider, u5k appLocaleProvider,
     u5k serviceConfigProvider, u5k listenerProvider) {
        this.activationServiceProvider = activationServiceProvider;
        this.headerContentProvider = headerContentProvider;
        this.appLocaleProvider = appLocaleProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.listenerProvider = listenerProvider;
    }

    public static Wallet create(ActivationService activationService, HeaderContentWithModifiers headerContent,
     AppLocale appLocale, ServiceConfig serviceConfig, WalletListener listener) {
        Wallet wallet = new Wallet(activationService, headerContent, appLocale, serviceConfig, listener);
        return wallet;
    }

    public static Wallet create(u5k activationServiceProvider, u5k headerContentProvider, u5k appLocaleProvider,
     u5k serviceConfigProvider, u5k listenerProvider) {
        // Casts provider values to the constructor's types, so a provider yielding the wrong type
        // fails here with ClassCastException. This overload builds the Wallet directly instead of
        // delegating to the object-based create.
        return new Wallet(((ActivationService) activationServiceProvider.get()),
         ((HeaderContentWithModifiers) headerContentProvider.get()),
         ((AppLocale) appLocaleProvider.get()), ((ServiceConfig) serviceConfigProvider.get()),
         ((WalletListener) listenerProvider.get()));
    }

    @Override
    public Wallet get() {
        return WalletFactory.create(activationServiceProvider, headerContentProvider, appLocaleProvider,
         serviceConfigProvider, listenerProvider);
    }

}
