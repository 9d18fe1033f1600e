/*
 * Builds CardManager objects. get() passes five stored u5k objects to createManager, which calls
 * get() on each and casts the results to the store, default handler, selector, loader and config
 * types. It then hands them to the CardManager constructor. provide wraps u5k objects in a new
 * factory, while newCardManager builds a manager straight from ready values.
 */
package cardwallet;

import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

public final class CardManagerFactory implements mw9 {
  private final u5k cardStoreProvider;

  private final u5k defaultCardProvider;

  private final u5k cardSelectorProvider;

  private final u5k cardLoaderProvider;

  private final u5k walletStateProvider;

  /**
   * Only stores the five u5k objects; none of them is asked for a value here.
   */
  public CardManagerFactory(u5k cardStoreProvider,
      u5k defaultCardProvider, u5k cardSelectorProvider,
      u5k cardLoaderProvider,
      u5k walletStateProvider) {

    this.cardStoreProvider = cardStoreProvider;

    this.defaultCardProvider = defaultCardProvider;

    this.cardSelectorProvider = cardSelectorProvider;

    this.cardLoaderProvider = cardLoaderProvider;

    this.walletStateProvider = walletStateProvider;
  }

  public static CardManager createManager(u5k cardStoreProvider,
      u5k defaultCardProvider, u5k cardSelectorProvider,
      u5k cardLoaderProvider, u5k walletStateProvider) {

    // Each cast must match what the paired u5k returns, or a ClassCastException is thrown here;
    // the argument order mirrors the CardManager constructor's parameters.
    return new CardManager((ArrayOps) cardStoreProvider.get(),
        (AddInts) defaultCardProvider.get(),
        (Environment2) cardSelectorProvider.get(),
        (CardLoader) cardLoaderProvider.get(),
        (ServiceConfig) walletStateProvider.get());
  }

  /**
   * Every call builds a new CardManager, so handlers registered with putCard on one manager are
   * not seen by another.
   */
  @Override
  public CardManager get() {
    return createManager(cardStoreProvider,
        defaultCardProvider,
        cardSelectorProvider,
        cardLoaderProvider,
        walletStateProvider);
  }

  public static CardManagerFactory provide(u5k cardStoreProvider,
      u5k defaultCardProvider, u5k cardSelectorProvider,
      u5k cardLoaderProvider,
      u5k walletStateProvider) {

    return new CardManagerFactory(cardStoreProvider,
        defaultCardProvider,
        cardSelectorProvider,
        cardLoaderProvider,
        walletStateProvider);
  }

  public static CardManager newCardManager(ArrayOps cardStore, AddInts defaultCard,
      Environment2 cardSelector, CardLoader cardLoader, ServiceConfig walletState) {

    return new CardManager(cardStore,
            defaultCard,
            cardSelector,
            cardLoader,
            walletState);
  }
}
