/*
 * Lists the three stages a PIN changer can be in.
 */
package uz.click.evo.ui.pinchanger

enum class PinChangerState {
    PIN_ENTRY,
    PIN_CREATION,
    PIN_CONFIRMATION
}
