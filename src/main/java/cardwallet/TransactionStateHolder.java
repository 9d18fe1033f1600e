/*
 * Tracks which card is in a contactless transaction, with a state of IDLE, TRANSACTION or
 * DOUBLE_TAP. hasNetwork looks up a card for the current network and reference and, when one is
 * found, stores it and moves to TRANSACTION. reset returns to IDLE and clears the card and tag.
 * State and card reads first pass through expireIfStale.
 */
package cardwallet;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;

public final class TransactionStateHolder {

    public enum TransactionState {
        IDLE,
        TRANSACTION,
        DOUBLE_TAP
    }

    /**
     * Milliseconds, compared with System.currentTimeMillis differences: 300000 ms is five minutes.
     */
    private static final int DOUBLE_TAP_TIMEOUT = 300000;
    private final AppLocale cardNetworkSource;
    private final HeaderContent cardDetailsSource;
    private final long startTime;
    private TransactionState state = TransactionState.IDLE;
    private volatile CardDetails activeCard;
    private String activeTag;

    public TransactionStateHolder(AppLocale cardNetworkSource, HeaderContent cardDetailsSource) {
        this.cardNetworkSource = cardNetworkSource;
        this.cardDetailsSource = cardDetailsSource;
        this.startTime = 0;
    }

    /**
     * Only DOUBLE_TAP expires: once more than the timeout has passed since startTime, the holder
     * resets, so getState and getCard then report IDLE and null.
     */
    private void expireIfStale() {
        if (state == TransactionState.DOUBLE_TAP) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > DOUBLE_TAP_TIMEOUT) {
                reset();
            }
        }
    }

    public synchronized void setCard(CardDetails card) {
        this.activeCard = card;
        this.state = TransactionState.TRANSACTION;
    }

    public synchronized TransactionState getState() {
        expireIfStale();
        return state;
    }

    public String getTag() {
        return activeTag;
    }

    /**
     * Returns true when there is no network or no matching card, and false once a card was found
     * and made active.
     */
    public boolean hasNetwork() {
        CardNetwork cardType = cardNetworkSource.getCardNetwork();
        if (cardType == null) {
            return true;
        }

        CardDetails card = cardDetailsSource.findCard(cardNetworkSource.getCardReference(), cardType);

        if (card == null) {
            return true;
        }

        setCard(card);
        return false;
    }

    public synchronized void reset() {
        state = TransactionState.IDLE;
        activeCard = null;
        activeTag = null;
    }

    /**
     * Takes the card before reset clears it, then stops that card's payment.
     */
    public void stopPayment() {
        CardDetails card = getCard();
        reset();

        if (card != null) {
            card.stopContactlessPayment();
        }
    }

    public synchronized CardDetails getCard() {
        expireIfStale();
        return activeCard;
    }

    public void setTag(String tag) {
        this.activeTag = tag;
    }

}
