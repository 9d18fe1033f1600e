/*
 * Pairs an optional label with an optional callback; either may be null.
 */
package uz.myid.android.sdk

data class AccessibilityAction(
    val label: String?,
    val action: AccessibilityActionCallback?
)
