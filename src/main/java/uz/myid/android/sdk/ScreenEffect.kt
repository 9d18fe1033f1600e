/*
 * One-time screen actions: open a deeplink, dismiss, or cancel.
 */
package uz.myid.android.sdk

internal sealed interface ScreenEffect {
    data class OpenDeeplink(val deeplink: String) : ScreenEffect
    object Dismiss : ScreenEffect
    object Cancel : ScreenEffect
}
