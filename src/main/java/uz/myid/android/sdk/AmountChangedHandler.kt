/*
 * Binds one account to the amount callback, so each text field change is reported together with
 * that account's id.
 */
package uz.myid.android.sdk

class AmountChangedHandler(private val callback: (Long, TextFieldValue) -> Unit, private val account: BulkPaymentAccount) : (TextFieldValue) -> Unit {

    fun onValueChanged(textFieldValue: TextFieldValue) {
        callback(account.account().id(), textFieldValue)
    }

    override fun invoke(p1: TextFieldValue): Unit {
        return onValueChanged(textFieldValue = p1)
    }
}
