package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.HCECard;

/**
 * The host app's listener of card events.
 */
public interface CardListener {
    void cardSuspended(HCECard card);

    void replenishmentRequired(HCECard card, boolean isLastCardwithPackage);
}
