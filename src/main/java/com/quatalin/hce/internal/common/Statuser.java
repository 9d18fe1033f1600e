package com.quatalin.hce.internal.common;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Gives a card its status; CardDetails falls back to its own when this answers null.
 */
public interface Statuser {
    CardStatus getStatus(CardDetails card);
}
