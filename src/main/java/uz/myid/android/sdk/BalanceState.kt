package uz.myid.android.sdk

/**
 * A card's balance as the chat's payment sheets show it: the formatted amount, or unavailable when
 * the card has no balance yet.
 */
sealed class BalanceState {
    data class Available(val value: String) : BalanceState()

    object Unavailable : BalanceState()
}
