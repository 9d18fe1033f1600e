/*
 * Holds one recent payment's values; only assetName and assetPath are nullable.
 */
package uz.myid.android.sdk

data class RecentPaymentItemUiState(
    val paymentId: Long,
    val image: String,
    val assetName: String?,
    val assetPath: String?,
    val amount: String,
    val hasError: Boolean,
    val date: String
)
