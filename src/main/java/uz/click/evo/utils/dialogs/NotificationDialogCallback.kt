/*
 * Receives the close event from the hint dialog's close button.
 */
package uz.click.evo.utils.dialogs

interface NotificationDialogCallback {
    fun onClose()
}
