package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/*
 * The home screen's state and its parts (HomeViewModel, MyHomeRootNavRoute), written from the view
 * model's use. The state is named MyHomeScreenUiState, as MyHomeUiState names the my-home widget's
 * item.
 */

/** A page of the homes' pager. */
sealed interface HomePage {
    data class HomeItemPage(val home: MyHomeDetailsState) : HomePage
}

/** Whether the payments list shows all the home's accounts or only those with a debt. */
enum class AccountTab { ALL, REMINDERS }

/** A home's account (a payment kept in the home), as "myhome.v2.account.list" gives it. */
data class MyHomeAccount(
    val id: Long,
    val homeId: Long,
    val name: String,
    val account: String,
    val logo: String?,
    val totalAmount: BigDecimal?,
    val isAvailable: Boolean,
) {
    /** Computed once at construction. A null amount gives an empty string. */
    val formattedBalance: String = totalAmount?.decimalMainNumber("#,##0.##") ?: ""
}

/** The accounts chosen for a bulk payment; inactive while the list is not in selection mode. */
data class Selection(
    val isActive: Boolean = false,
    val items: List<MyHomeAccount> = emptyList(),
    val selectedIds: Set<Long> = emptySet(),
)

/** The selected home with its payments. */
data class MyHomeStatistic(val home: MyHomeDetailsState?, val items: List<MyHomeAccount>)

/** An advert of the home screen's slider. */
data class AdState(val id: Long, val image: String, val link: String)

/** A service of the home screen; maxServices is how many the section has. */
data class ServiceState(val id: Long, val title: String, val image: String, val deepLink: String, val maxServices: Int)

/** A status message of the homes, shown as a toast. */
data class HomeToast(val message: String) : AccessState {
    override val type: ErrorType get() = ErrorType.INFO
}

/** The total of a home's months (chosen: their sum; with no months, the previous total). */
object BalanceCalculator {
    fun emptyBalance(): BigDecimal = BigDecimal.ZERO

    fun calculate(previous: BigDecimal?, amounts: List<BigDecimal>): BigDecimal =
        if (amounts.isEmpty()) previous ?: emptyBalance() else amounts.fold(BigDecimal.ZERO, BigDecimal::add)
}

data class MyHomeScreenUiState(
    val currentHomeId: Long? = null,
    val pages: List<HomePage> = emptyList(),
    val selectedPageIndex: Int = 0,
    val isLoadingHomesOrPages: Boolean = false,
    val paymentItems: List<MyHomeAccount> = emptyList(),
    val accountsFilter: Selection = Selection(),
    val accountTab: AccountTab = AccountTab.ALL,
    val accountItems: PersistentList<AccountAction> = persistentListOf(),
    val accounts: List<BarData> = persistentListOf(),
    val selectedItem: BarData? = null,
    val totalAmount: BigDecimal = BalanceCalculator.emptyBalance(),
    val statistic: MyHomeStatistic? = null,
    val isBalanceVisible: Boolean = true,
    val services: List<ServiceState> = emptyList(),
    val ads: List<AdState> = emptyList(),
    val documentsLink: String? = null,
    val selectionQuery: Map<String, Any?> = emptyMap(),
) {
    /** The home of the selected page. */
    val selectedHome: MyHomeDetailsState?
        get() = (pages.getOrNull(selectedPageIndex) as? HomePage.HomeItemPage)?.home

    /** The selected home's accounts. */
    val items: List<MyHomeAccount>
        get() = paymentItems
}
