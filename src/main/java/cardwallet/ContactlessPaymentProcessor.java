/*
 * Answers contactless reader commands for the card held in the shared transaction state.
 * processCommand picks the wallet session whose external IDs include that card, starts a
 * transaction on it when the session asks for one, checks user consent and hands the command to
 * the session. The transaction callback reports the outcome to the transaction listener, and
 * reports a suspension to the card listener when no remaining count is left. onSessionEnded
 * deactivates the session and asks for replenishment when the count runs low.
 */
package cardwallet;

import android.os.Bundle;

import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

public class ContactlessPaymentProcessor {
    private final TransactionConsentProvider consentProvider;
    private final TransactionStateHolder cardDetailsProvider;
    private final TransactionListener transactionListener;
    private final WalletRepository walletRepository;
    private final ReplenishmentService apduSender;
    private final ServiceConfig logger;
    private final CardListener cardListener;
    private CardSession activeSession;
    private final byte[] notAllowedStatus = new byte[]{0x69, (byte) 0x86};
    // Status word 6985 returned when a command cannot be served
    private static final byte[] defaultResponse = ByteBuilder.charToBytes2('\u6985');

    public ContactlessPaymentProcessor(TransactionConsentProvider consentProvider, TransactionStateHolder cardDetailsProvider, TransactionListener transactionListener, CardListener cardListener, WalletRepository walletRepository, ReplenishmentService apduSender, ServiceConfig logger) {
        this.consentProvider = consentProvider;
        this.cardDetailsProvider = cardDetailsProvider;
        this.transactionListener = transactionListener;
        this.walletRepository = walletRepository;
        this.apduSender = apduSender;
        this.logger = logger;
        this.cardListener = cardListener;
    }

    private void startTransaction() throws CryptoException, ProcessingException2, CardStateException, TransactionStateException {
        // The callbacks read the card and tag from the state holder when they fire, not when the
        // transaction begins.
        findActiveSession().beginTransaction(new TransactionCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onAborted(BitOps result) {
                CardDetails card = ContactlessPaymentProcessor.getCardDetailsProvider(ContactlessPaymentProcessor.this).getCard();
                // Any abort is reported as a terminal error, whatever the result holds, and a
                // missing card is passed on as null.
                if (ContactlessPaymentProcessor.getActiveSession(ContactlessPaymentProcessor.this).getRemainingCount() == 0 && card != null) {
                    ContactlessPaymentProcessor.getCardListener(ContactlessPaymentProcessor.this).cardSuspended(card.getHCECard());
                }
                ContactlessPaymentProcessor.getTransactionListener(ContactlessPaymentProcessor.this).contactlessPaymentAborted(card == null ? null : card.getHCECard(), TransactionAbortReason.TERMINAL_ERROR, new RuntimeException("Terminal error"));
            }

            @Override
            public boolean approveAmount(double amount, String currency) {
                return true;
            }

            @Override
            public void requestCode(InputCallback callback) {
                // Submits the state holder's tag bytes as the requested code, falling back to an
                // empty string when no tag is set.
                callback.submit(Bytes.ofBytes((ContactlessPaymentProcessor.getCardDetailsProvider(ContactlessPaymentProcessor.this).getTag() == null ? "" : ContactlessPaymentProcessor.getCardDetailsProvider(ContactlessPaymentProcessor.this).getTag()).getBytes()));
            }

            @Override
            public void onCompleted(BitOps result) {
                CardDetails card = ContactlessPaymentProcessor.getCardDetailsProvider(ContactlessPaymentProcessor.this).getCard();
                // A suspension is signalled only when the session has no remaining count and a
                // card is known.
                if (ContactlessPaymentProcessor.getActiveSession(ContactlessPaymentProcessor.this).getRemainingCount() == 0 && card != null) {
                    ContactlessPaymentProcessor.getCardListener(ContactlessPaymentProcessor.this).cardSuspended(card.getHCECard());
                }
                // An absent amount becomes -1; a present one must parse as a whole number, so
                // "1250" gives 1250 and a non-numeric value throws.
                long amount = result.getAmount() == null ? -1 : Long.parseLong(result.getAmount().getStringValue());
                // The currency string passes through removeFirstChar before it is placed in the
                // Transaction.
                ContactlessPaymentProcessor.getTransactionListener(ContactlessPaymentProcessor.this).contactlessPaymentCompleted(card == null ? null : ContactlessPaymentProcessor.getCardDetailsProvider(ContactlessPaymentProcessor.this).getCard().getHCECard(), result.getResult(), new Transaction(result.getTransactionId(),
                        null, amount, result.getCurrencyCode() == null ? null : removeFirstChar(result.getCurrencyCode().getStringValue())));
            }
        }, new TransactionParams());
    }

    /**
     * These static accessors let the anonymous callback reach private state; getActiveSession goes
     * through the lazy lookup rather than the raw field.
     */
    public static CardListener getCardListener(ContactlessPaymentProcessor processor) {
        return processor.cardListener;
    }

    public static CardSession getActiveSession(ContactlessPaymentProcessor processor) {
        return processor.findActiveSession();
    }

    /**
     * Returns the default response when starting the transaction throws, which also covers the
     * case where no session matches the card, or when consent is missing. Otherwise it returns the
     * session's own answer.
     */
    public byte[] processCommand(byte[] commandApdu, Bundle extras) {
        ByteBuilder.wrap(commandApdu).toHexString();
        logger.getClass();

        try {
            if (findActiveSession().needsTransactionStart()) {
                startTransaction();
            }
        } catch (Exception ex) {
            logger.getClass();

            return defaultResponse;
        }
        long startTime = System.currentTimeMillis();

        // Consent is checked after the transaction start, so a transaction may already be under
        // way when the command is refused.
        if (!consentProvider.isConsentGiven()) {
            logger.getClass();

            return defaultResponse;
        }
        byte[] response = findActiveSession().processApdu(commandApdu);

        ByteBuilder.wrap(response).toHexString();
        logger.getClass();

        return response;
    }

    public static TransactionListener getTransactionListener(ContactlessPaymentProcessor processor) {
        return processor.transactionListener;
    }

    /**
     * While no session is cached, every call rescans the sessions and keeps the last one whose
     * external IDs contain the card's ID. With no card nothing matches and null is returned. Once
     * a session is set, it stays even if the state's card changes.
     */
    private CardSession findActiveSession() {
        if (activeSession == null) {
            CardDetails card = cardDetailsProvider.getCard();
            for (CardSession session : walletRepository.getCardSessions(false)) {
                if (card != null && session.getExternalIds().contains(card.getExternalId())) {
                    activeSession = session;
                }
            }
        }
        return activeSession;
    }

    public static TransactionStateHolder getCardDetailsProvider(ContactlessPaymentProcessor processor) {
        return processor.cardDetailsProvider;
    }

    public void onSessionEnded(int eventCode) {
        if (findActiveSession() == null) {
            return;
        }
        findActiveSession().onDeactivated();
        // A count of 5 or fewer triggers replenishment, so 5 asks for more and 6 does not.
        if (findActiveSession().getRemainingCount() <= 5) {
            logger.getClass();

            apduSender.replenish(findActiveSession().getCardReference());
        }
    }


    /**
     * Only a string of exactly four characters is shortened, for example "abcd" becomes "bcd".
     * Other lengths come back unchanged, and null throws.
     */
    public String removeFirstChar(String s) {
        if (s.length() == 4) {
            return s.substring(1);
        }
        return s;
    }
}
