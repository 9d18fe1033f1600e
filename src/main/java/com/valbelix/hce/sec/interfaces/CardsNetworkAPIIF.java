package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.card.TransactionHandler;

/**
 * A payment network's operations on a card.
 */
public interface CardsNetworkAPIIF {
    void provisionCard(CardDetails card);

    void stopContactlessPayment(CardDetails card);

    TransactionHandler transaction();
}
