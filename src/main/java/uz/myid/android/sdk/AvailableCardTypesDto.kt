/*
 * Carries five availability flags, one for each card type listed.
 */
package uz.myid.android.sdk

data class AvailableCardTypesDto(
    val isAvailableUZS: Boolean,
    val isAvailableVisaCapital: Boolean,
    val isAvailableOrder: Boolean,
    val isAvailableAtto: Boolean,
    val isAvailableWallet: Boolean,
)
