/*
 * Closed set of navigation outcomes: face verification, a failure carrying an exception, or idle.
 */
package uz.myid.android.sdk

sealed class NavigationEvent4 {

    data class NavigateFaceVerification(val requireAppId: Boolean) : NavigationEvent4()

    data class Error(val exception: Exception) : NavigationEvent4()

    object Idle : NavigationEvent4()
}
