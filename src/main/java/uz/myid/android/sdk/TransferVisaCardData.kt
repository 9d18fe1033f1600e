/*
 * Pairs a searched card's UI state with the search text.
 */
package uz.myid.android.sdk

data class TransferVisaCardData(
    val card: SearchedCardUiState,
    val searchText: String,
)
