/*
 * Immutable flags telling which of five card types are available; equality compares all of them.
 */
package uz.click.evo.data.local.dto.card

data class AvailableCardTypesDto(
    val isAvailableUZS: Boolean,
    val isAvailableVisaCapital: Boolean,
    val isAvailableOrder: Boolean,
    val isAvailableAtto: Boolean,
    val isAvailableWallet: Boolean,
)
