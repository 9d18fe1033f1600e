/*
 * Carries a forward URL, checkout id and account id together.
 */
package uz.myid.android.sdk

data class OpenJitDto(
    val forwardUrl: String,
    val checkoutId: String,
    val accountId: Long,
)
