/*
 * Single hook a dialog calls when its confirm action is chosen.
 */
package uz.click.evo.ui.confirmation.dialogs

interface OnDialogCallback {
    fun onSuccess()
}
