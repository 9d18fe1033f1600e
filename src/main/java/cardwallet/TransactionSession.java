/*
 * Holds the state of one transaction: sequence-derived date bytes, a reason collector, the crypto
 * parameters, and a pending Context2 callback that startFirstStep, startSecondStep and
 * startThirdStep each replace. Consent, CdCvm and card-authentication questions go to the injected
 * consentProvider and assessor, so those calls depend on the injection in the constructor. assess
 * turns an outcome into advice plus repeat reasons, asks the consent provider for a final verdict
 * and rebuilds the outcome from it. release wipes the date bytes and clears the collector and the
 * callback.
 */
package cardwallet;

import com.valbelix.cbp.dao.card.MppLiteModule;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAdvice;
import com.quatalin.hce.dao.TransactionRepeatReason;
import com.quatalin.hce.listeners.TransactionConsentProvider;

import java.util.ArrayList;
import java.util.List;

public final class TransactionSession {
    private final boolean active;
    private boolean finished;
    private final Bytes startDate;
    private final Bytes endDate;
    private final MppLiteModule module;
    private final SessionContext context;
    private final ReasonCollector reasonCollector;
    /**
     * Not set in the constructor, so it stays null until a step method runs; release sets it back
     * to null.
     */
    private Context2 pendingCallback;
    private final CryptoSession transactionParams;
    /**
     * Filled by the injection at the end of the constructor; every consent check and every assess
     * call dereferences it.
     */
    TransactionConsentProvider consentProvider;
    TransactionStateHolder assessor;

    public TransactionSession(MppLiteModule module, CryptoSession transactionParams, SessionContext context, SequenceCounter sequenceCounter) {
        this.active = true;
        this.finished = false;
        this.reasonCollector = new ReasonCollector();
        this.transactionParams = transactionParams;
        long sequence = sequenceCounter.getSequence();
        // A negative sequence leaves both startDate and endDate null; otherwise
        // ErrorCodeMapper.toBytes encodes the sequence with length 6 and the count with length 2.
        this.startDate = sequence >= 0L?Bytes.ofBytes(ErrorCodeMapper.toBytes(sequence, 6)):null;
        this.endDate = sequence >= 0L?Bytes.ofBytes(ErrorCodeMapper.toBytes(sequenceCounter.getCount(), 2)):null;
        this.module = module;
        this.context = context;
        // Fills consentProvider and assessor; methods that use them throw NullPointerException if
        // they are left null.
        DependencyHolder.INST.cmp.inject(this);
    }

    private List<TransactionRepeatReason> toRepeatReasons(OutcomeResult result) {
        List<TransactionRepeatReason> reasons = new ArrayList<>();
        // Findings with no matching reason are skipped, and each finding adds one entry, so a
        // repeated finding repeats its reason; POI_DECISION maps to INSUFFICIENT_CDCVM.
        for (Finding item : result.getFindings()) {
            if(item == Finding.INSUFFICIENT_POI_AUTHENTICATION) {
                reasons.add(TransactionRepeatReason.INSUFFICIENT_POI_AUTHENTICATION);
            } else if(item == Finding.MISSING_CD_CVM) {
                reasons.add(TransactionRepeatReason.MISSING_CDCVM);
            } else if(item == Finding.MISSING_CONSENT) {
                reasons.add(TransactionRepeatReason.MISSING_CONSENT);
            } else if(item == Finding.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CVM) {
                reasons.add(TransactionRepeatReason.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CDCVM);
            } else if(item == Finding.CREDENTIALS_NOT_AVAILABLE) {
                reasons.add(TransactionRepeatReason.CREDENTIALS_NOT_AVAILABLE);
            } else if(item == Finding.CONTEXT_NOT_MATCHING) {
                reasons.add(TransactionRepeatReason.CONTEXT_NOT_MATCHING);
            } else if(item == Finding.POI_DECISION) {
                reasons.add(TransactionRepeatReason.INSUFFICIENT_CDCVM);
            } else if(item == Finding.TRANSACTION_CONDITIONS_NOT_ALLOWED) {
                reasons.add(TransactionRepeatReason.TRANSACTION_CONDITIONS_NOT_ALLOWED);
            } else if(item == Finding.UNSUPPORTED_TRANSIT) {
                reasons.add(TransactionRepeatReason.UNSUPPORTED_TRANSIT);
            }
        }
        return reasons;
    }

    public final OutcomeResult assess(OutcomeResult result, TransactionData transactionData, ApplicationId applicationId) {
        // The advice sent is PROCEED for an AGREE outcome and DECLINE otherwise, and the
        // Transaction passed along carries only the amount and currency code from transactionData.
        TransactionAdvice advice = consentProvider.getFinalAssessment(this.toAdvice(result), this.toRepeatReasons(result), new Transaction("", null, transactionData.getAmount(), transactionData.getCurrencyCode()));

        // Only a DECLINE verdict declines; any other advice yields AGREE, and the original
        // findings are kept either way. Example: an AGREE outcome that the provider overrides to
        // DECLINE comes back as DECLINE.
        if (advice == TransactionAdvice.DECLINE) {
            return new OutcomeResult(TerminalOutcome.DECLINE, result.getFindings());
        } else {
            return new OutcomeResult(TerminalOutcome.AGREE, result.getFindings());
        }
    }

    public final Bytes getStartDate() {
        return this.startDate;
    }

    public final Bytes getEndDate() {
        return this.endDate;
    }

    public final MppLiteModule getModule() {
        return this.module;
    }

    public final Context2 getPendingCallback() {
        return this.pendingCallback;
    }

    public final ReasonCollector getReasonCollector() {
        return this.reasonCollector;
    }

    public final List<ProcessingRules.Rule> getPendingRules() {
        return null;
    }

    public final List<ProcessingRules.Rule> getCompletedRules() {
        return null;
    }

    public final CryptoSession getTransactionParams() {
        return this.transactionParams;
    }

    public final SessionContext getContext() {
        return this.context;
    }

    public final boolean isOffline() {
        return false;
    }

    private TransactionAdvice toAdvice(OutcomeResult result) {
        return result.getOutcome() == TerminalOutcome.AGREE ? TransactionAdvice.PROCEED : TransactionAdvice.DECLINE;
    }

    public final boolean isConsentGiven() {
        return consentProvider.isConsentGiven();
    }

    public final boolean isCdcvmEnabled() {
        return consentProvider.isCDCVMEnabled();
    }

    public boolean isReady() {
        return true;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isCardAuthenticated() {
        return consentProvider.isAuthenticated(assessor.getCard().getHCECard());
    }

    public final void markFinished() {
        this.finished = true;
    }

    public final void startFirstStep() {
        // Each step method overwrites the pending callback with a new object bound to this
        // session; nothing here checks which step ran before.
        setPendingCallback(new AppInfo(this));
    }

    public final void startSecondStep() {
        setPendingCallback(new ReportListScreen(this));
    }

    public final void startThirdStep() {
        setPendingCallback(new IndexMixer(this));
    }

    public void release() {
        // Both dates are null when the sequence was negative, and they are still passed to wipe.
        ErrorCodeMapper.wipe(this.startDate);
        ErrorCodeMapper.wipe(this.endDate);
        this.reasonCollector.clear();
        // After this, getPendingCallback returns null.
        this.setPendingCallback((Context2) null);
    }

    private void setPendingCallback(Context2 callback) {
        this.pendingCallback = callback;
    }
}
