/*
 * Redeclares the success and cancel callbacks inherited from the SDK's DialogCallback2.
 */
package uz.click.evo.utils.dialogs

interface OnDialogCallback : uz.myid.android.sdk.DialogCallback2 {
    override fun onSuccess()
    override fun onCancel()
}
