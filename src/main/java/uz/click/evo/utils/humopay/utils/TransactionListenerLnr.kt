/*
 * Adapts the library's contactless transaction callbacks to an app-side Listener held in listen.
 * Each TransactionListener method passes its arguments unchanged to the matching Listener method,
 * after a log call in every override except cardNotAllowed. When listen is null the event is
 * dropped; nothing is queued or replayed.
 */
package uz.click.evo.utils.humopay.utils

import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAbortReason
import com.quatalin.hce.listeners.CardNotAllowedReason
import com.quatalin.hce.listeners.TransactionListener

class TransactionListenerLnr : TransactionListener {

    /**
     * Every method defaults to an empty body, so implementers override only the outcomes they care
     * about. The outcome, transaction, abort reason and exception parameters are nullable and may
     * arrive as null.
     */
    interface Listener {
        fun cardNotAllowed(reason: CardNotAllowedReason) = Unit
        fun transactionStopped() = Unit
        fun contactlessPaymentCompleted(
            card: HCECard,
            transactionOutcome: CompletedTransactionOutcome?,
            transaction: Transaction?
        ) = Unit

        fun contactlessPaymentFailed(card: HCECard, ex: Exception?) = Unit
        fun contactlessPaymentAborted(
            card: HCECard,
            abortReason: TransactionAbortReason?,
            ex: Exception?
        ) = Unit
    }

    companion object {
        private const val IN_MILLIS = 1000L
    }

    var listen: Listener? = null

    fun log(message: String) {
    }

    override fun cardNotAllowed(reason: CardNotAllowedReason) {
        listen?.cardNotAllowed(reason)
    }

    override fun contactlessPaymentAborted(
        card: HCECard,
        abortReason: TransactionAbortReason?,
        ex: Exception?
    ) {
        // With a null abortReason the ?. operators yield null, so the message shows null for name
        // and ordinal instead of throwing.
        log("TransactionListenerLnr:contactlessPaymentFailed: ${abortReason?.name} : ${abortReason?.ordinal.toString()}")
        listen?.contactlessPaymentAborted(card, abortReason, ex)
    }

    override fun contactlessPaymentCompleted(
        card: HCECard,
        transactionOutcome: CompletedTransactionOutcome?,
        transaction: Transaction?
    ) {
        log("TransactionListenerLnr:contactlessPaymentCompleted: ${transactionOutcome?.name} : ${transactionOutcome?.ordinal.toString()}")
        // A null transaction likewise logs null for id and amount.
        log("TransactionListenerLnr:SUCCESS TRANSACTION: ${transaction?.id} : ${transaction?.amount.toString()}")
        listen?.contactlessPaymentCompleted(card, transactionOutcome, transaction)
    }

    override fun contactlessPaymentFailed(card: HCECard, ex: Exception?) {
        log("TransactionListenerLnr:contactlessPaymentFailed")
        listen?.contactlessPaymentFailed(card, ex)
    }

    override fun transactionStopped() {
        log("TransactionListenerLnr:transactionStopped")
        listen?.transactionStopped()
    }
}
