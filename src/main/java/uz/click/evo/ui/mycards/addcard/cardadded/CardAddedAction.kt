/*
 * Defines the one-off commands the card-added view model sends for the activity to carry out.
 */
package uz.click.evo.ui.mycards.addcard.cardadded

sealed interface CardAddedAction {
    data class CopyCardNumber(val cardNumber: String) : CardAddedAction
    data class OpenDeepLink(val link: String?) : CardAddedAction
    data object SetResultAndFinish : CardAddedAction
}
