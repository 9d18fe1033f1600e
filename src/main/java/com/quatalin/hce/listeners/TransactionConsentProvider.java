package com.quatalin.hce.listeners;

/**
 * The host app's answer whether the user consents to pay now.
 */
public interface TransactionConsentProvider {
    boolean isConsentGiven();
}
