/*
 * Produces WalletService objects from a ServiceFactory and thirteen stored u5k objects. get()
 * passes them all to createWallet, which calls get() on each in turn, casts every result to the
 * type provideWallet expects and hands them over. provideWallet calls ServiceFactory.createWallet
 * and passes that result, with a fixed message, to etj.c, casting what comes back to
 * WalletService. The constructor and newFactory only store their arguments, so no value is fetched
 * until get() runs.
 */
package cardwallet;

import android.app.Application;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import uz.myid.android.sdk.etj;
import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

public final class WalletModuleFactory implements mw9 {
  /**
   * Does the actual construction; its createWallet builds a new wallet object on each call.
   */
  private final ServiceFactory walletFactory;

  private final u5k applicationProvider;

  private final u5k headerContentWithModifiersProvider;

  private final u5k appLocaleProvider;

  private final u5k headerContentProvider;

  private final u5k serviceConfigProvider;

  private final u5k transactionStateHolderProvider;

  private final u5k consentProviderProvider;

  private final u5k transactionListenerProvider;

  private final u5k cardListenerProvider;

  private final u5k activationServiceProvider;

  private final u5k httpClientProvider;

  /**
   * Its value is cast to CardSession and passed as the session argument of
   * ServiceFactory.createWallet.
   */
  private final u5k environmentProvider;

  private final u5k extraProvider;

  /**
   * Stores the ServiceFactory and every u5k as given, without calling get() on any of them.
   */
  public WalletModuleFactory(ServiceFactory walletFactory,
      u5k applicationProvider,
      u5k headerContentWithModifiersProvider,
      u5k appLocaleProvider,
      u5k headerContentProvider,
      u5k serviceConfigProvider,
      u5k transactionStateHolderProvider,
      u5k consentProviderProvider,
      u5k transactionListenerProvider,
      u5k cardListenerProvider,
      u5k activationServiceProvider,
      u5k httpClientProvider, u5k environmentProvider,
      u5k extraProvider) {

    this.walletFactory = walletFactory;

    this.applicationProvider = applicationProvider;

    this.headerContentWithModifiersProvider = headerContentWithModifiersProvider;

    this.appLocaleProvider = appLocaleProvider;

    this.headerContentProvider = headerContentProvider;

    this.serviceConfigProvider = serviceConfigProvider;

    this.transactionStateHolderProvider = transactionStateHolderProvider;

    this.consentProviderProvider = consentProviderProvider;

    this.transactionListenerProvider = transactionListenerProvider;

    this.cardListenerProvider = cardListenerProvider;

    this.activationServiceProvider = activationServiceProvider;

    this.httpClientProvider = httpClientProvider;

    this.environmentProvider = environmentProvider;

    this.extraProvider = extraProvider;
  }

  /**
   * Calls get() on each u5k exactly once, in parameter order, and casts each result to its target
   * type; a value of any other type raises ClassCastException before anything is built.
   */
  public static WalletService createWallet(ServiceFactory walletFactory,
      u5k applicationProvider,
      u5k headerContentWithModifiersProvider,
      u5k appLocaleProvider,
      u5k headerContentProvider,
      u5k serviceConfigProvider,
      u5k transactionStateHolderProvider,
      u5k consentProviderProvider,
      u5k transactionListenerProvider,
      u5k cardListenerProvider,
      u5k activationServiceProvider,
      u5k httpClientProvider, u5k environmentProvider,
      u5k extraProvider) {

    // The casts must line up with provideWallet's parameter order. Every u5k parameter has the
    // same type, so a swapped argument compiles but fails at the cast.
    return provideWallet(walletFactory,
        (Application) applicationProvider.get(),
        (HeaderContentWithModifiers) headerContentWithModifiersProvider.get(),
        (AppLocale) appLocaleProvider.get(),
        (HeaderContent) headerContentProvider.get(),
        (ServiceConfig) serviceConfigProvider.get(),
        (TransactionStateHolder) transactionStateHolderProvider.get(),
        (TransactionConsentProvider) consentProviderProvider.get(),
        (TransactionListener) transactionListenerProvider.get(),
        (CardListener) cardListenerProvider.get(),
        (ActivationService) activationServiceProvider.get(),
        (HTTPClient) httpClientProvider.get(),
        (CardSession) environmentProvider.get(),
        (WalletExtras) extraProvider.get());


  }

  /**
   * Each call repeats the whole fetch-and-build path; nothing is cached in this object.
   */
  @Override
  public WalletService get() {
    return createWallet(walletFactory,
        applicationProvider,
        headerContentWithModifiersProvider,
        appLocaleProvider,
        headerContentProvider,
        serviceConfigProvider,
        transactionStateHolderProvider,
        consentProviderProvider,
        transactionListenerProvider,
        cardListenerProvider,
        activationServiceProvider,
        httpClientProvider,
        environmentProvider,
        extraProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static WalletModuleFactory newFactory(ServiceFactory walletFactory,
      u5k applicationProvider,
      u5k headerContentWithModifiersProvider,
      u5k appLocaleProvider,
      u5k headerContentProvider,
      u5k serviceConfigProvider,
      u5k transactionStateHolderProvider,
      u5k consentProviderProvider,
      u5k transactionListenerProvider,
      u5k cardListenerProvider,
      u5k activationServiceProvider,
      u5k httpClientProvider, u5k environmentProvider,
      u5k extraProvider) {

    return new WalletModuleFactory(walletFactory,
        applicationProvider,
        headerContentWithModifiersProvider,
        appLocaleProvider,
        headerContentProvider,
        serviceConfigProvider,
        transactionStateHolderProvider,
        consentProviderProvider,
        transactionListenerProvider,
        cardListenerProvider,
        activationServiceProvider,
        httpClientProvider,
        environmentProvider,
        extraProvider);
  }

  /**
   * Passes its arguments on in the order they arrive, which matches the parameter order of
   * ServiceFactory.createWallet.
   */
  public static WalletService provideWallet(ServiceFactory walletFactory, Application application,
      HeaderContentWithModifiers headerContentWithModifiers, AppLocale appLocale,
      HeaderContent headerContent, ServiceConfig serviceConfig,
      TransactionStateHolder transactionStateHolder, TransactionConsentProvider consentProvider,
      TransactionListener transactionListener, CardListener cardListener,
      ActivationService activationService, HTTPClient httpClient, CardSession environment,
      WalletExtras extra) {

    // The wallet and a message about null results go to etj.c; whatever etj.c returns is cast to
    // WalletService and returned.
    return (WalletService) etj.c(walletFactory.createWallet(application,
        headerContentWithModifiers,
        appLocale,
        headerContent,
        serviceConfig,
        transactionStateHolder,
        consentProvider,
        transactionListener,
        cardListener,
        activationService,
        httpClient,
        environment,
        extra),
         "Cannot return null from a non-@Nullable @Provides method");
  }
}
