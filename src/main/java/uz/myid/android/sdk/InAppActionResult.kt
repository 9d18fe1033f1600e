/*
 * Result of an in-app action, with an optional completion callback.
 */
package uz.myid.android.sdk

data class InAppActionResult(
    val redirectUrl: String,
    val payload: String,
    val shouldDismiss: Boolean,
    val onCompleted: (() -> Unit)? = null,
)
