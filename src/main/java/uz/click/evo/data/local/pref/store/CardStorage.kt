/*
 * Declares per-card flags for balance visibility and for the take-in-sum setting, plus one global
 * balance visibility flag.
 */
package uz.click.evo.data.local.pref.store

interface CardStorage {
    fun cardBalanceVisible(cardId: Long): Boolean
    fun hideCardBalance(cardId: Long)
    fun showCardBalance(cardId: Long)
    var balanceVisible: Boolean

    /** take krish insumu yoki yo'q **/

    fun cardTakeInSumBalance(cardId: Long): Boolean
    fun takeInSumBalance(cardId: Long)
    fun takeNotInSumBalance(cardId: Long)


}
