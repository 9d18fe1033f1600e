package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;

/**
 * The host app's listener of contactless payments.
 */
public interface TransactionListener {
    void contactlessPaymentAborted(HCECard card, TransactionAbortReason abortReason, Exception ex);

    void contactlessPaymentCompleted(HCECard card, CompletedTransactionOutcome transactionOutcome, Transaction transaction);
}
