package cardwallet;

import com.quatalin.hce.internal.card.CardDetails;

/**
 * Chooses which stored cards are offered as HCE cards; reset before each load of the store.
 */
public interface CardFilter {
    void reset();

    boolean accepts(CardDetails card);
}
