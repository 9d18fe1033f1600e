/*
 * Public facade for a host-card-emulation wallet that holds a single SecureHceApi, built in the
 * constructor from the host app's context, HTTP client, listeners and app id. Each public method
 * forwards its arguments to one method of that delegate and returns the result unchanged,
 * sometimes under a different name. Card operations take the HCECard values that getCards returns.
 * Nothing is caught here, so any unchecked exception from the delegate reaches the caller.
 */
package com.quatalin.hce;

import android.app.Application;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.hce.wallet.WalletCreator;

import cardwallet.SecureHceApi;

import java.util.List;

public final class HCEAPI {

    /**
     * The only state; it is final and created once, so every call on one facade goes to the same
     * delegate.
     */
    private final SecureHceApi implementation;

    /**
     * The only public constructor; it passes an empty login string to the private constructor.
     */
    public HCEAPI(Application context, HTTPClient httpClient, TransactionConsentProvider consentProvider, TransactionListener transactionListener,
                  CardListener cardListener, WalletListener walletListener, String hostAppId) {
        this(context, httpClient, consentProvider, transactionListener, cardListener, walletListener, hostAppId, "");
    }

    @Deprecated
    private HCEAPI(Application context, HTTPClient httpClient, TransactionConsentProvider consentProvider, TransactionListener transactionListener,
                  CardListener cardListener, WalletListener walletListener, String hostAppId, String login) {
        // The listeners and consent provider are handed to the delegate, which owns them from here
        // on.
        implementation = new SecureHceApi(context, httpClient, consentProvider, transactionListener, cardListener,
                walletListener, hostAppId, login);
    }
    /**
     * No fields are checked here; validation of the PAN, expiry date and network is left to the
     * delegate.
     */
    public void addCard(String externalId, String pan, String expiryDate, String firstName, String lastName, String lang, String cardProduct, CardNetwork network) throws RuntimeException {
        implementation.addCard(externalId, pan, expiryDate, firstName, lastName, lang, cardProduct, network);
    }

    public WalletCreator buildWalletCreator(String phone, String useCase) {
        return implementation.createWalletCreator(phone, useCase);
    }


    public void deleteCards() {
        implementation.enableWallet();
    }

    public void deleteWallet() {
        implementation.deleteWallet();
    }

    public HCECardDetails getCardDetails(HCECard card){
        // Forwards to getCardDetails2, not to a method named getCardDetails.
        return implementation.getCardDetails2(card);
    }

    public CardStatus getCardStatus(HCECard card){
        return implementation.getCardStatus(card);
    }

    /**
     * The card list comes from the delegate's getWallets method.
     */
    public List<HCECard> getCards() {
        return implementation.getWallets();
    }

    /**
     * The wallet id is whatever the delegate's getCardIdentifier returns.
     */
    public String getWalletId() {
        return implementation.getCardIdentifier();
    }

    public void initialize() throws RuntimeException {
        implementation.initialize();
    }

    public boolean isApplicationDefaultForContactless() {
        return implementation.isDefaultForContactless();
    }

    public boolean isWalletCreated() {
        return implementation.isWalletCreated();
    }

    public void onIntegrityCheckFail() {
        implementation.handleIntegrityFailure();
    }

    /**
     * The base64 payload is passed through as is; no decoding happens at this level.
     */
    public void processPushNotification(String base64data) throws RuntimeException {
        implementation.processPushNotification(base64data);
    }

    public void removeCard(HCECard card){
        implementation.removeCard(card);
    }

    public void replenishCard(HCECard card){
        implementation.replenishCard(card);
    }

    /**
     * Resuming maps to the delegate's activateCard.
     */
    public void resumeCard(HCECard card){
        implementation.activateCard(card);
    }

    /**
     * Starts a payment with the given card; stopContactlessPayment ends it through
     * finishTransaction.
     */
    public void startContactlessPayment(HCECard card, String deviceName) {
        implementation.startTransaction(card, deviceName);
    }

    public void stopContactlessPayment() {
        implementation.finishTransaction();
    }

    public void suspendCard(HCECard card){
        implementation.suspendCard(card);
    }

}
