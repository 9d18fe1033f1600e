package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.dto.myhome.MyHomeAccountWithLastPaymentsDto
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity
import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeAccountRequest
import uz.click.evo.data.remote.request.myhomeV2.GetMyAccountsRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeAccountResponse
import uz.click.evo.data.remote.response.myhomeV2.toEntity
import uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs

/*
 * The pieces the My Home payment details (PaymentDetailsViewModel, HomePaymentDetailsNavRoute)
 * call that stand nowhere, written from their calls.
 */

/** A date notification set on an account: its day and hour ("09:00"). */
data class ExistingSchedule(val day: String, val time: String)

/** One line of an account's details (label and value). */
data class AccountDetailItem(val label: String, val value: String)

/** What the view event waits for from the account. */
data class AccountSummary(val serviceId: Long, val balance: BigDecimal?)

object FlowUtils {
    /** The account as the payment's confirmation takes it; the amount is set when confirmed. */
    fun toPaymentInfo(account: MyHomeAccountWithLastPaymentsDto, homeId: Long): MyHomePaymentNavArgs =
        MyHomePaymentNavArgs(
            homeId = homeId,
            accountId = account.account.id,
            account = account.account.account,
            serviceId = account.account.serviceId,
            serviceTitle = account.account.title,
            logo = account.account.logo,
            amount = account.account.amount,
        )
}

/**
 * The homes' accounts as the payment details read them. They are kept in memory for the process
 * (the my_home_accounts DAO is out of the build): the home screen's accounts list keeps what it
 * loads here, a payment push loads its home's accounts.
 */
class MyHomePaymentDetailsRepository(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {

    fun observeAccount(accountId: Long): Flow<MyHomeAccountWithLastPaymentsDto> =
        accounts.mapNotNull { it[accountId] }

    /**
     * A payment push opened the details: its home's accounts are loaded again. A failed load keeps
     * what was kept (the view model collects the account on its own scope, with no handler).
     */
    suspend fun handlePushOpened(homeId: Long) {
        runCatching { api.getAccounts(GetMyAccountsRequest(homeId)) }.onSuccess { keep(it) }
    }

    suspend fun getPaymentStatus(accountId: Long): MyHomeAutoPaymentStatusResponse =
        api.getAutoPaymentStatus(GetMyHomeAutoPaymentStatusRequest(accountId))

    suspend fun deleteAccount(accountId: Long) {
        api.deleteAccount(DeleteMyHomeAccountRequest(accountId))
        accounts.update { it - accountId }
    }

    /** The amount last paid becomes the account's amount, which the details prefill. */
    fun saveLastAmount(accountId: Long, amount: String) {
        accounts.update { map ->
            val item = map[accountId] ?: return@update map
            map + (accountId to item.copy(account = item.account.copy(amount = amount.toBigDecimalOrNull())))
        }
    }

    /** The bulk payment's accounts, of those kept, in the order chosen. */
    fun fetchAccounts(selectedAccountIds: List<Long>): List<MyHomeAccountWithLastPaymentsDto> =
        selectedAccountIds.mapNotNull { accounts.value[it] }

    /** The bulk payment's amounts become the accounts' amounts, as saveLastAmount keeps one. */
    fun saveLastPayments(payments: List<MyHomeLastPaymentEntity>) {
        payments.forEach { saveLastAmount(it.ownerAccountId, it.hint) }
    }

    companion object {
        private val accounts = MutableStateFlow<Map<Long, MyHomeAccountWithLastPaymentsDto>>(emptyMap())

        /** Changes a kept account (its notifications, as the server saved them). */
        fun update(accountId: Long, change: (MyHomeAccountEntity) -> MyHomeAccountEntity) {
            accounts.update { map ->
                val item = map[accountId] ?: return@update map
                map + (accountId to item.copy(account = change(item.account)))
            }
        }

        /** Keeps the accounts a home's list loaded (no last payments come with them). */
        fun keep(list: List<MyHomeAccountResponse>) {
            accounts.update { map ->
                map + list.associate { response ->
                    response.id to MyHomeAccountWithLastPaymentsDto(
                        // An amount saved before stays (the server's list carries none).
                        account = response.toEntity().copy(amount = map[response.id]?.account?.amount),
                        details = response.info.orEmpty().map { it.toEntity(response.id) },
                        lastPayments = emptyList(),
                    )
                }
            }
        }
    }
}
