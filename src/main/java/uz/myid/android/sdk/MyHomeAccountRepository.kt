/*
 * Base class for storing My Home accounts and their details; subclasses supply the data access,
 * and two open methods combine those primitives. loadAccountDetails fetches the accounts, then
 * makes one getAccountDetails call per account, in order. syncAccounts clears a group and writes
 * new accounts and details.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

abstract class MyHomeAccountRepository {
    abstract fun observeAccount(accountId: Long): Flow<AccountEntity?>
    abstract fun observeAccountBalance(accountId: Long): Flow<AccountBalanceEntity?>

    open suspend fun loadAccountDetails(accountIds: List<Long>): List<MyHomeAccountWithDetails> {
        val accounts = fetchAccountDetails(accountIds)
        // An empty fetch returns early without any details lookup.
        if (accounts.isEmpty()) {
            return emptyList()
        }
        val result = ArrayList<MyHomeAccountWithDetails>()
        for (account in accounts) {
            result.add(MyHomeAccountWithDetails(account, getAccountDetails(account.id)))
        }
        return result
    }

    abstract suspend fun fetchAccountDetails(accountIds: List<Long>): List<MyHomeAccountEntity>
    abstract suspend fun getAccountDetails(accountId: Long): List<AccountDetailsDto>
    abstract suspend fun refreshAccount(accountId: Long)

    open suspend fun syncAccounts(
        accounts: List<MyHomeAccountEntity>,
        details: List<AccountDetailsDto>,
        groupId: Long
    ) {
        // Runs removeAccount for the group before inserting, so the new rows are not mixed with
        // what it clears. Each step awaits the previous one, and an exception skips the remaining
        // inserts.
        removeAccount(groupId)
        insertAccounts(accounts)
        insertAccountDetails(details)
    }

    abstract suspend fun insertAccounts(accounts: List<MyHomeAccountEntity>)
    abstract suspend fun insertAccountDetails(details: List<AccountDetailsDto>)
    abstract suspend fun updateName(groupId: Long, name: String)
    abstract suspend fun removeAccount(groupId: Long)
    abstract suspend fun updateBalance(groupId: Long, balance: BigDecimal)
}
