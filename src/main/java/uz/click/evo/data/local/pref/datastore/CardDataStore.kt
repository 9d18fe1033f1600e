/*
 * Declares per-account flags for counting a card in the summed balance and hiding its balance,
 * plus one app-wide balance visibility flag; reads return Flows, writes suspend.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface CardDataStore {

    fun cardTakeInSumBalance(accountId: Long): Flow<Boolean>

    suspend fun takeInSumBalance(accountId: Long)

    suspend fun takeNotInSumBalance(accountId: Long)

    fun cardBalanceVisible(accountId: Long): Flow<Boolean>

    suspend fun hideCardBalance(accountId: Long)

    suspend fun showCardBalance(accountId: Long)

    val balanceVisible: Flow<Boolean>

    suspend fun setBalanceVisible(value: Boolean)

}
