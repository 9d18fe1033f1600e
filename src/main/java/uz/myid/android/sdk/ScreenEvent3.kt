/*
 * Lists the outcomes a screen can report as a sealed set, so a when over ScreenEvent can be
 * checked for all six cases.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent {
    data class Completed(val response: PaymentResponse, val status: PaymentStatus) : ScreenEvent
    data object FriendRequestSent : ScreenEvent
    data class MyHome(val response: MyHomePaymentResponse): ScreenEvent
    data class YandexSubscription(val response: SubscribeResponse): ScreenEvent
    data class AutoPaymentSaved(val saved: Boolean) : ScreenEvent
    data class YandexCardChanged(val changed: Boolean) : ScreenEvent
}
