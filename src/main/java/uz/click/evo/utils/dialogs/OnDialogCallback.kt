package uz.click.evo.utils.dialogs

interface OnDialogCallback {
    /**
     * Both methods are abstract, so every implementer must handle success and cancel.
     */
    fun onSuccess()
    fun onCancel()
}
