/*
 * Runs a fixed sequence of subclass-supplied checks on a transaction and folds every failure into
 * one outcome. Each failed check records a finding and tries to raise the outcome. The outcome
 * changes only when the new one has a higher severity level, so the most severe result so far
 * wins. evaluate never resets the findings or the outcome, so an instance that is reused carries
 * them into later results. Subclasses hear of each finding and each escalation through the two
 * hooks.
 */
package cardwallet;

import java.util.ArrayList;
import java.util.List;

public abstract class TransactionEvaluator {

    /**
     * Starts at AGREE; only escalateOutcome changes it.
     */
    private TerminalOutcome outcome = TerminalOutcome.AGREE;

    private final List<Finding> findings = new ArrayList<>();

    public abstract boolean areConditionsAllowed();

    private void declineTransactionConditions() {
        recordFinding(Finding.TRANSACTION_CONDITIONS_NOT_ALLOWED);
        escalateOutcome(TerminalOutcome.DECLINE);
    }

    public abstract boolean isTransit();

    private void declineUnsupportedTransit() {
        recordFinding(Finding.UNSUPPORTED_TRANSIT);
        escalateOutcome(TerminalOutcome.DECLINE);
    }

    public abstract boolean requiresCvmForCredentials(TransactionValue transactionValue);

    private void abortWithoutCvm() {
        recordFinding(Finding.CREDENTIALS_NOT_ACCESSIBLE_WITHOUT_CVM);
        escalateOutcome(TerminalOutcome.ABORT);
    }

    public abstract boolean hasCredentials();

    private void declineMissingCredentials() {
        recordFinding(Finding.CREDENTIALS_NOT_AVAILABLE);
        escalateOutcome(TerminalOutcome.DECLINE);
    }

    private void abortMissingCdCvm() {
        recordFinding(Finding.MISSING_CD_CVM);
        escalateOutcome(TerminalOutcome.ABORT);
    }

    private void abortMissingConsent() {
        recordFinding(Finding.MISSING_CONSENT);
        escalateOutcome(TerminalOutcome.ABORT);
    }

    public abstract boolean isContextMatching();

    private void errorContextMismatch() {
        recordFinding(Finding.CONTEXT_NOT_MATCHING);
        escalateOutcome(TerminalOutcome.ERROR);
    }

    public abstract boolean requiresCdCvm(TransactionData transactionData);

    /**
     * Every check runs even after an earlier one fails, so the findings list every failed
     * condition in this order, not just the first.
     */
    public final OutcomeResult evaluate(TransactionData transactionData, boolean userConsent, boolean cvmPerformed) {
        TransactionValue transactionValue = transactionData.transactionRange;

        if(isTransit()) declineUnsupportedTransit();

        if(!isContextMatching()) errorContextMismatch();

        if(!areConditionsAllowed()) declineTransactionConditions();

        if (!userConsent) abortMissingConsent();

        // Both CVM checks use the same cvmPerformed flag; if both require CVM and it was not
        // performed, two findings are recorded, but the second ABORT does not escalate again.
        if (requiresCdCvm(transactionData) && !cvmPerformed) abortMissingCdCvm();

        if (requiresCvmForCredentials(transactionValue) && !cvmPerformed) abortWithoutCvm();

        if (!hasCredentials()) declineMissingCredentials();

        return buildResult();
    }

    public final TerminalOutcome getOutcome() {
        return outcome;
    }

    private OutcomeResult buildResult() {
        // The result is built around the instance's own findings list.
        return new OutcomeResult(outcome, findings);
    }

    private boolean escalateOutcome(TerminalOutcome outcome) {
        // The comparison is strictly greater-than, so an outcome of equal severity, such as a
        // second DECLINE, neither replaces the current one nor fires onOutcomeEscalated.
        final boolean shouldEscalate = outcome.getSeverityLevel() > this.outcome.getSeverityLevel();

        if (shouldEscalate) {
            this.outcome = outcome;
            onOutcomeEscalated();
        }

        return shouldEscalate;
    }

    private void recordFinding(Finding finding) {
        findings.add(finding);
        onFinding(finding);
    }

    public abstract void onFinding(Finding finding);

    public abstract void onOutcomeEscalated();
}
