package cardwallet;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps track of the cards, their handlers and the current NFC session.
 */
public class CardManager {

    private final ArrayOps cardStore;
    private final AddInts defaultCard;
    private final Environment2 cardSelector;
    private final CardLoader cardLoader;

    private final HashMap<String, AddInts> cardsByName = new HashMap<>();
    private final ServiceConfig walletState;
    private CardProfile nfcSession;

    public CardManager(ArrayOps cardStore, AddInts defaultCard,
                       Environment2 cardSelector, CardLoader cardLoader,
                       ServiceConfig walletState) {
        this.cardStore = cardStore;
        this.defaultCard = defaultCard;
        this.cardSelector = cardSelector;
        this.cardLoader = cardLoader;
        this.walletState = walletState;
    }

    /**
     * Unknown names fall back to the default handler rather than null. HashMap also accepts null
     * as a name.
     */
    public AddInts getCardByName(String cardName) {
        AddInts defaultHandler = defaultCard;

        if (cardsByName.containsKey(cardName)) {
            return cardsByName.get(cardName);
        } else {
            return defaultHandler;
        }
    }

    /**
     * Filters all active cards from the loaded cards
     *
     * @param forceRefresh passed on to the card loader.
     * @return active cards, or null if no cards were loaded
     */

    public ArrayList<CardProfile> getFilteredCards(boolean forceRefresh) {

        ArrayList<CardProfile> cards = fetchCards(forceRefresh);

        // A null from the loader is passed on as null. Loaded cards with none active give an empty
        // list.
        if (cards == null) {
            return null;
        }

        ArrayList<CardProfile> filteredCards = new ArrayList<>();

        for (CardProfile card : cards) {
            if (card.isActive()) {
                filteredCards.add(card);
            }
        }


        return filteredCards;
    }

    public ArrayList<CardProfile> getFilteredCards() {
        return getFilteredCards(false);
    }

    /**
     * Remove a card handler from map
     *
     * @param card the card
     */
    public void removeCard(CardProfile card) {
        // Handlers are keyed by card id, so this drops whatever was stored under that id. A null
        // card throws.
        removeCardByName(card.getCardId());
    }

    public CardProfile getActiveSession() {
        if (getNfcSession() == null) {
            return selectDefault();
        } else {
            return getNfcSession();
        }
    }

    public CardProfile selectDefault() {
        return this.cardSelector.getDefaultCard();
    }

    /**
     * Releases the card store.
     *
     * @return true if the card store was closed, false if closing it failed.
     */
    public boolean releaseCardStore() {
        try {
            cardStore.close();
        } catch (WalletException e) {
            Log.e("CardManager", "Closing the card store failed", e);
            return false;
        }
        return true;
    }

    public CardProfile getNfcSession() {
        return nfcSession;
    }

    /**
     * @param shouldRefresh passed on to the card loader.
     * @return the cards from the card loader.
     * @throws WalletException
     */

    public ArrayList<CardProfile> fetchCards(boolean shouldRefresh) throws WalletException {
        return cardLoader.loadCards(shouldRefresh);
    }

    /**
     * This calls fetchCards(false) without declaring WalletException, which compiles only because
     * that exception is unchecked.
     */
    public ArrayList<CardProfile> fetchCards() {
        return fetchCards(false);
    }

    public void setNfcSession(CardProfile nfcSession) {
        this.nfcSession = nfcSession;
    }

    public void putCard(CardProfile card, AddInts handler) {
        // Any handler already stored under the same card id is replaced.
        putCardByName(card.getCardId(), handler);
    }

    public void putCardByName(String cardName, AddInts handler) {
        cardsByName.put(cardName, handler);
    }

    public void removeCardByName(String cardName) {
        cardsByName.remove(cardName);
    }

    public AddInts getCard(CardProfile card) {
        return getCardByName(card.getCardId());
    }
}
