/*
 * Holds an invoice snapshot together with an optional card and the cardTakeInSumBalance flag.
 */
package uz.myid.android.sdk

data class MyCardInfoSelectionState(
    val snapshot: InvoiceSnapshot,
    val card: CardDto?,
    val cardTakeInSumBalance: Boolean
)
