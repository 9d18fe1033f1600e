/*
 * Steps of the card-type picker: type, design, or bank and design together.
 */
package uz.click.evo.ui.cardapplication.picktype

enum class PickApplicationCardState {
    PICK_TYPE(),
    PICK_DESIGN(),
    PICK_BANK_AND_DESIGN(),
}
