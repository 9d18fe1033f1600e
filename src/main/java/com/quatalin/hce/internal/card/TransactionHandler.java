package com.quatalin.hce.internal.card;

/**
 * A card's transaction handler, as its network API hands it out (CardDetails.transaction).
 */
public interface TransactionHandler {
}
