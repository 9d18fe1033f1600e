/*
 * Exposes the public wallet API and runs guard checks before each card, wallet or transaction
 * operation touches stores or the network. The constructor builds a dependency component, injects
 * the package-visible fields and attaches the wallet creator. Card operations resolve the card
 * through assertCard and its network wallet through assertNetworkWallet, which first checks that
 * some wallet exists. They then act on the network API and report some failures to the card
 * listener. Security events report to the security client and then wipe the wallet, while
 * startTransaction and finishTransaction drive the shared transaction state.
 */
package cardwallet;

import android.app.Application;
import android.content.Context;

import com.valbelix.hce.sec.HCEAPISecurity;
import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.methods.AddCard;
import com.valbelix.hce.sec.methods.AssertAnyWallet;
import com.valbelix.hce.sec.methods.AssertCard;
import com.valbelix.hce.sec.methods.AssertNetworkWallet;
import com.valbelix.hce.sec.methods.IsApplicationDefaultForContactless;
import com.valbelix.hce.sec.methods.IsWalletCreated;
import com.valbelix.hce.sec.methods.ProcessPushNotification;
import com.quatalin.hce.HCEService;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.common.HCELogger;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.hce.wallet.WalletCreator;

import java.util.List;

import uz.myid.android.sdk.cbs;
import unnamed.ArgumentFailer;
import unnamed.StateFailer;

public final class SecureHceApi extends HCEAPISecurity {
    /**
     * Nothing in this class assigns these fields. The constructor relies on inject(this) to set
     * them and uses logger and walletCreator straight after.
     */
    Context context;
    /**
     * Guards initialize against a nested start; it is reset in initialize's finally block and by
     * wipeWallet.
     */
    private boolean initStarted = false;
    ServiceConfig logger;
    SecurityServiceClientIF securityClient;
    PushHandler pushHandler;
    AppLocale cardStore;
    HeaderContent cardRepo;
    HeaderContentWithModifiers walletRepo;
    KeyRolloverWrapper keyRollover;
    CardIssuer cardIssuer;
    WalletCreatorService walletCreator;
    WalletCleaner walletCleaner;
    TransactionStateHolder transactionState;
    BalanceProvider balanceProvider;

    public SecureHceApi(Application application, HTTPClient client, TransactionConsentProvider consentProvider, TransactionListener transactionListener, CardListener cardListener, WalletListener walletListener, String hostAppId, String appName) {
        super(application, client, consentProvider, transactionListener, cardListener, walletListener, hostAppId, appName);
        ComponentHolder holder = ComponentHolder.INST;
        // The component is stored in the shared ComponentHolder singleton, so a second API
        // instance replaces the first one's component.
        holder.cmp = DigitalCardComponent.builder().module(new ComponentModule(application, client, consentProvider, transactionListener, cardListener, walletListener, this)).build();
        // Must run before the next two lines, which dereference the injected logger and
        // walletCreator.
        holder.cmp.inject(this);
        this.logger.getClass();
        this.walletCreator.attach(this);
    }

    /**
     * Runs in order: local store, card repository, then network. If a later step throws, the
     * earlier ones are not undone and the card listener gets the exception message.
     */
    private void removeCardFromNetwork(CardDetails details, CardsNetworkAPIIF apiif, HCECard card) {
        try {
            this.cardStore.clear(details);
            this.cardRepo.remove(details);
            apiif.removeCard(details);
        } catch (Exception e) {
            this.logger.getClass();
            ServiceConfig logger = this.logger;
            e.toString();
            logger.getClass();
            this.cardListener.cardStatusChangeFailed(card, new RuntimeException("Card removing failed: " + e.getMessage()));
        }

    }

    /**
     * Runs the wallet check before clearing anything. It then clears storage, tells the wallet
     * listener and lets initialize run again.
     */
    private void wipeWallet() {
        this.assertAnyWallet();
        this.walletCleaner.clear(this.context, true);
        this.walletListener.walletDeleted();
        this.initStarted = false;
    }

    /**
     * Skips the wipe when no security client was injected, and catches any exception so it does
     * not reach the security handlers.
     */
    private void deleteWalletSafely() {
        try {
            if (this.securityClient != null) {
                this.wipeWallet();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void processPushNotification(String pushData) {
        this.logger.getClass();
        this.assertAnyWallet();
        (new ProcessPushNotification(this.context, pushData, this.pushHandler, this.walletRepo, this.cardRepo, new HCELogger(), this.securityClient)).execute();
    }

    public CardStatus getCardStatus(HCECard card) {
        return this.assertCard(card).getStatus();
    }

    public void removeCard(HCECard cardDetails) {
        ServiceConfig logger = this.logger;
        if (cardDetails != null) {
            cardDetails.getExternalId();
        }

        logger.getClass();
        CardDetails details = this.assertCard(cardDetails);
        CardsNetworkAPIIF api = this.assertNetworkWallet(details.getNetwork());
        SecureHceApi self = this;
        // Removal happens only inside this callback, so the network API's mayRemoveCard decides
        // whether and when the card is removed.
        api.mayRemoveCard(details, () -> {
            self.removeCardFromNetwork(details, api, cardDetails);
        });
    }

    public void replenishCard(HCECard card) {
        this.logger.getClass();
        CardDetails details = this.assertCard(card);
        CardsNetworkAPIIF api = this.assertNetworkWallet(details.getNetwork());

        // Unlike in activateCard, a failure here is caught and passed to the card listener instead
        // of being thrown.
        try {
            api.replenishCard(details);
        } catch (Exception e) {
            this.logger.getClass();
            this.cardListener.cardStatusChangeFailed(card, new RuntimeException("Card replenishment failed: " + e.getMessage()));
        }

    }

    public void activateCard(HCECard external) {
        this.logger.getClass();
        CardDetails cardDetails = this.assertCard(external);
        CardsNetworkAPIIF api = this.assertNetworkWallet(cardDetails.getNetwork());
        // Picks the action by status: NOT_ACTIVATED replenishes, and SUSPENDED replenishes when
        // the balance is 0 and resumes otherwise, so a balance of 3 resumes. Any other status does
        // nothing.
        if (cardDetails.getStatus() == CardStatus.NOT_ACTIVATED) {
            api.replenishCard(cardDetails);
        } else if (cardDetails.getStatus() == CardStatus.SUSPENDED) {
            if (this.balanceProvider.getBalance(cardDetails) == 0L) {
                api.replenishCard(cardDetails);
            } else {
                api.resumeCard(cardDetails);
            }
        } else {
            ServiceConfig logger = this.logger;
            external.getExternalId();
            logger.getClass();
        }

    }

    public void suspendCard(HCECard cardDetails) {
        ServiceConfig logger = this.logger;
        if (cardDetails != null) {
            cardDetails.getExternalId();
        }

        logger.getClass();
        CardDetails details = this.assertCard(cardDetails);
        CardsNetworkAPIIF api = this.assertNetworkWallet(details.getNetwork());
        // Only an ACTIVATED card is suspended. The card store is cleared before the network call,
        // so it stays cleared even if suspension throws.
        if (details.getStatus() != CardStatus.ACTIVATED) {
            ServiceConfig logger1 = this.logger;
            cardDetails.getExternalId();
            logger1.getClass();
        } else {
            this.cardStore.clear(details);
            api.suspendCard(details);
        }

    }

    public boolean isWalletCreated() {
        return (new IsWalletCreated(this.context, this.walletRepo, this.securityClient)).execute();
    }

    @Override
    public void handleDebugging() {
        // Each security handler reports to the client when one exists and then wipes the wallet,
        // even when reporting was skipped.
        if (this.securityClient != null) {
            this.securityClient.reportDebug();
        }

        this.deleteWalletSafely();
    }

    @Override
    public void handleRooted() {
        if (this.securityClient != null) {
            this.securityClient.reportRooted();
        }

        this.deleteWalletSafely();
    }

    public void handleIntegrityFailure() {
        if (this.securityClient != null) {
            this.securityClient.reportIntegrity();
        }

        this.deleteWalletSafely();
    }

    public void finishTransaction() {
        ServiceConfig logger = this.logger;
        this.transactionState.getState().name();
        logger.getClass();
        // Stopping is skipped when the state is already IDLE; otherwise the wallet check must pass
        // first.
        if (this.transactionState.getState() != TransactionStateHolder.TransactionState.IDLE) {
            this.assertAnyWallet();
            this.transactionState.stopPayment();
        }
    }

    public void deleteWallet() {
        this.wipeWallet();
    }

    public List getWallets() {
        this.assertAnyWallet();
        return this.cardRepo.getCards();
    }

    public void enableWallet() {
        this.assertAnyWallet();
        this.walletCleaner.setEnabled(true);
    }

    public HCECardDetails getCardDetails2(HCECard cardDetails) {
        CardDetails details = this.assertCard(cardDetails);
        CardsNetworkAPIIF api = this.assertNetworkWallet(details.getNetwork());
        return api.getCardDetails(details);
    }

    /**
     * checkSecurity runs first here, as it does in initialize and createWalletCreator.
     */
    public String getCardIdentifier() {
        this.checkSecurity();
        return this.cardStore.getIdentifier();
    }


    public boolean isDefaultForContactless() {
        return (new IsApplicationDefaultForContactless(this.context, HCEService.class, this.securityClient)).execute();
    }


    public WalletCreator createWalletCreator(String pushToken, String customerId) {
        this.checkSecurity();
        // Both arguments must be non-null and non-empty. Otherwise ArgumentFailer.fail is called
        // and null is returned.
        if (pushToken != null && !pushToken.isEmpty()) {
            if (customerId != null && !customerId.isEmpty()) {
                return new AbstractWalletCreator() {
                    @Override
                    public void createWallet() {
                        // Reads the creator's fields when createWallet runs, not when the creator
                        // is built, so callers must set them first. A null host app ID falls back
                        // to this API's own.
                        try {
                            WalletCreatorService service = SecureHceApi.this.walletCreator;
                            String token = pushToken;
                            String customer = customerId;
                            MobileInfo mobileInfo = SecureHceApi.getWalletInfo(SecureHceApi.this, super.imei);
                            String first = this.firstName;
                            String last = this.lastName;
                            String company = this.companyName;
                            String appId = this.hostAppId;
                            if (appId == null) {
                                appId = SecureHceApi.getHostAppId(SecureHceApi.this);
                            }
                            String name = SecureHceApi.getAppName(SecureHceApi.this);
                            String pass = this.passphrase;
                            String birthDate = this.dateOfBirth;
                            String father = this.fatherName;
                            String pinCode = this.pin;
                            service.createWallet(token, customer, mobileInfo, first, last, company, appId, name, this.middleName, pass, birthDate, father, pinCode);
                        } catch (Exception e) {
                            SecureHceApi.this.logger.getClass();
                            throw e;
                        }
                    }
                };
            } else {
                ArgumentFailer.fail("Customer ID is required for wallet creation");
                return null;
            }
        } else {
            ArgumentFailer.fail("Push notifications token is required for wallet creation");
            return null;
        }
    }

    /**
     * Checks the network wallet, and with it any wallet, before the AddCard command is built and
     * run.
     */
    public void addCard(String imei, String firstName, String lastName, String companyName, String middleName, String passphrase, String dateOfBirth, CardNetwork network) {
        this.assertNetworkWallet(network);
        this.logger.getClass();
        AddCard command = new AddCard(this.context, new HCELogger(), this.cardRepo, this.cardIssuer, this.securityClient);
        command.execute(imei, firstName, lastName, companyName, middleName, passphrase, dateOfBirth, network);
    }

    public void initialize() {
        this.checkSecurity();
        // The flag is cleared in finally, so it only blocks a call made while load is still
        // running. A later call, after success or failure, loads again.
        if (!this.initStarted) {
            this.initStarted = true;
            try {
                this.walletRepo.load();
            } catch (Throwable e) {
                this.logger.getClass();
                throw new RuntimeException("HCE API initialization failed: " + e.getMessage());
            } finally {
                this.initStarted = false;
            }
        } else {
            StateFailer.fail("Wallet initialization already started");
        }
    }

    public void startTransaction(HCECard external, String tag) {
        ServiceConfig logger = this.logger;
        this.transactionState.getState().name();
        logger.getClass();
        // Refused only while a transaction is in progress. The card and its network wallet are
        // validated before the tag and card are stored, so a failed check leaves the previous
        // state.
        if (this.transactionState.getState() != TransactionStateHolder.TransactionState.TRANSACTION) {
            CardDetails cardDetails = this.assertCard(external);

            this.assertNetworkWallet(cardDetails.getNetwork());
            this.transactionState.setTag(tag);
            this.transactionState.setCard(cardDetails);
        } else {
            StateFailer.fail("Transaction already started");
        }

    }

    private CardDetails assertCard(HCECard cardDetails) {
        return (new AssertCard(this.context, cardDetails, this.cardRepo, this.securityClient)).execute();
    }

    private void assertAnyWallet() {
        (new AssertAnyWallet(this.context, this.walletRepo, this.keyRollover, this.securityClient)).execute();
    }

    /**
     * Checks that any wallet exists before checking the wallet for this network, so both failures
     * surface from here.
     */
    private CardsNetworkAPIIF assertNetworkWallet(CardNetwork network) {
        this.assertAnyWallet();
        return (new AssertNetworkWallet(this.context, network, this.walletRepo, this.securityClient)).execute();
    }

    private MobileInfo newWalletAccess(String imei) {
        return new MobileInfo(this.context, imei);
    }

    /**
     * These static accessors give the anonymous creator in createWalletCreator access to a private
     * method and to inherited fields.
     */
    public static MobileInfo getWalletInfo(SecureHceApi v, String s) {
        return  v.newWalletAccess(s);
    }

    public static String getHostAppId(SecureHceApi v) {
        return v.hostAppId;
    }

    public static String getAppName(SecureHceApi v) {
        return v.appName;
    }
}
