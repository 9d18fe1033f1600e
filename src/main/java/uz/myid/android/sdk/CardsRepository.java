/*
 * Declares card, balance, transaction and settings operations as Kotlin suspend functions in
 * compiled form: each takes a Continuation last and returns Object, which is either the result or
 * the coroutine suspension marker. Four members, getPendingCount, getStateFlow, getCache and
 * getPreferences, are plain getters that do not suspend.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

public interface CardsRepository {

    Object fetchBalance(long id, Continuation continuation);

    /**
     * Overloaded: this fetchCards takes an id, while the later one takes no arguments besides the
     * Continuation.
     */
    Object fetchCards(long id, Continuation continuation);

    Object loadBalance(long id, Continuation continuation);

    Object loadCards(String pan, String expiryMonth, String expiryYear,
                     String ownerName, boolean makeDefault,
                     Continuation continuation);

    Object updateCard(long cardId, String ownerName, Continuation continuation);

    /**
     * Second updateCard overload, keyed by pan and expiry strings instead of a numeric card id.
     */
    Object updateCard(String pan, String expiry, String ownerName, boolean blocked, Continuation continuation);

    /**
     * Both arguments are strings, unlike deleteCard, which takes a long id.
     */
    Object renameCard(String cardId, String deletedFlag, Continuation continuation);

    Object deleteCard(long id, Continuation continuation);

    Object fetchNotifications(Continuation continuation);

    int getPendingCount();

    StateFlow getStateFlow();

    Object loadWallet(Continuation continuation);

    Object refreshProfile(Continuation continuation);

    Object fetchLimits(Continuation continuation);

    Object syncData(Continuation continuation);

    Object fetchCurrencyRates(Continuation continuation);

    Object fetchHistory(long id, Continuation continuation);

    Object fetchTransactions(long id, Continuation continuation);

    Object cancelTransaction(long id, Continuation continuation);

    Object confirmPayment(long id, Continuation continuation);

    Object fetchTariff(long id, Continuation continuation);

    SuspendCollector getCache();

    Object clearCache(Continuation continuation);

    SuspendCollector getPreferences();

    Object checkStatus(Continuation continuation);

    Object loadFavorites(Continuation continuation);

    Object fetchSettings(Continuation continuation);

    Object fetchCards(Continuation continuation);

    Object fetchConfig(Continuation continuation);

    Object refreshCards(Continuation continuation);


}
