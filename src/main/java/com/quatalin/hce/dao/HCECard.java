package com.quatalin.hce.dao;

/**
 * The card as the host app sees it: the SDK hands it to the listeners, keyed by the external id
 * the app gave when adding the card.
 */
public class HCECard {
    private final String externalId;

    public HCECard(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
