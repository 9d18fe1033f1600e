/*
 * Holds one card's display strings along with a mutable loading flag.
 */
package uz.myid.android.sdk

internal data class OwnerHumoCardItemUiState(
    val cardNumber: String,
    val cardNumberMask: String,
    val cardLogo: String,
    val cardExpire: String,
    val cardTypeLogo: String,
    var loading: Boolean = false
) : UiState {
    /**
     * Because it is declared in the body, equals, hashCode and copy ignore it.
     */
    val title: Int = R.string.owner_humo_card_title
}
