/*
 * Binds one account to the suggestion callback, so each chosen suggestion string is reported with
 * that account's id.
 */
package uz.myid.android.sdk

class SuggestionClickHandler(private val callback: (Long, String) -> Unit, private val account: BulkPaymentAccount) : (String) -> Unit {

    fun onSuggestionClicked(string: String) {
        callback(account.account().id(), string)
    }

    override fun invoke(p1: String): Unit {
        return onSuggestionClicked(string = p1)
    }
}
