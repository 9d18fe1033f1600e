package com.quatalin.hce.dao;

/**
 * Payment network of a card. The card store keeps it as its ordinal (EnumCodes).
 */
public enum CardNetwork {
    DCBP
}
