/*
 * Adds a default no-op onDismiss, so implementers need not override it.
 */
package uz.click.evo.utils.dialogs

interface OnDialogFullCallback: OnDialogCallback {
    override fun onDismiss() {}
}
