package uz.click.evo.ui.compose.root

import kotlin.reflect.KClass

import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.main.MainNavRoute
import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute
import uz.click.evo.screens.more.MiniAppsNavRoute
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.screens.transfer.history.main.TransferHistoryNavRoute
import uz.myid.android.sdk.igk
import uz.myid.android.sdk.pdk

enum class ClickTopLevelDestination(
    val title: Int,
    val icon: Int,
    val route: KClass<*>
) {
    MAIN(
        igk.ra,
        pdk.n2,
        MainNavRoute::class
    ),
    PAYMENT(
        igk.sa,
        pdk.p2,
        MerchantServiceNavRoute::class
    ),
    TRANSFER(
        igk.va,
        pdk.r2,
        TransferHistoryNavRoute::class
    ),
    REPORT(
        igk.ta,
        pdk.q2,
        ReportListNavRoute::class
    ),
    MINI_APPS(
        igk.ua,
        pdk.o2,
        MiniAppsNavRoute::class
    );

    /**
     * Only MINI_APPS uses miniAppCategoryId; every other entry ignores it. The returned route
     * matches the class stored in route.
     */
    fun getNavRoute(miniAppCategoryId: String? = null): Route = when (this) {
        MAIN -> MainNavRoute
        // PAYMENT and TRANSFER build a new route on each call, while MAIN and REPORT are
        // referenced without construction.
        PAYMENT -> MerchantServiceNavRoute()
        TRANSFER -> TransferHistoryNavRoute()
        REPORT -> ReportListNavRoute
        MINI_APPS -> MiniAppsNavRoute(miniAppCategoryId = miniAppCategoryId)
    }
}
