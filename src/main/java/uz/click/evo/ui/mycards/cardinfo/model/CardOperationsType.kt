/*
 * Enum with two constants, CARD and WALLET, carrying no data.
 */
package uz.click.evo.ui.mycards.cardinfo.model

enum class CardOperationsType {
    CARD,
    WALLET
}
