package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.internal.card.CardDetails;

/**
 * Store of the wallet's cards (CardDatabase).
 */
public interface CardsStoreIF {
    void forgetCards();

    CardDetails getCardByExternalId(String externalId);
}
