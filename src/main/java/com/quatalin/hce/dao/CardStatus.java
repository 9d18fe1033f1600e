package com.quatalin.hce.dao;

/**
 * Status of a card in the wallet.
 */
public enum CardStatus {
    CREATED,
    NOT_ACTIVATED,
    ACTIVATED,
    SUSPENDED,
    UNKNOWN
}
