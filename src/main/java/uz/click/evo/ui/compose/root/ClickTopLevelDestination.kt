/*
 * Defines the five bottom-level tabs, each pairing a title string, an icon drawable and a route
 * class. Callers read the class for matching and call getNavRoute when they need a route value to
 * navigate with.
 */
package uz.click.evo.ui.compose.root

import air.com.ssdsoftwaresolutions.clickuz.R
import kotlin.reflect.KClass

import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.main.MainNavRoute
import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute
import uz.click.evo.screens.more.MiniAppsNavRoute
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.screens.transfer.history.main.TransferHistoryNavRoute

/**
 * route stores only the class, so it can be compared against a destination without building one;
 * getNavRoute supplies the value.
 */
enum class ClickTopLevelDestination(
    val title: Int,
    val icon: Int,
    val route: KClass<*>
) {
    MAIN(
        R.string.tab_home,
        R.drawable.ic_tab_home,
        MainNavRoute::class
    ),
    PAYMENT(
        R.string.tab_service,
        R.drawable.ic_tab_service,
        MerchantServiceNavRoute::class
    ),
    TRANSFER(
        R.string.tab_transfer,
        R.drawable.ic_tab_transfer,
        TransferHistoryNavRoute::class
    ),
    REPORT(
        R.string.tab_report,
        R.drawable.ic_tab_report,
        ReportListNavRoute::class
    ),
    MINI_APPS(
        R.string.tab_mini_apps,
        R.drawable.ic_tab_mini_apps,
        MiniAppsNavRoute::class
    );

    /**
     * MAIN and REPORT yield MainNavRoute and ReportListNavRoute unconstructed, while PAYMENT and
     * TRANSFER build default instances. Only MINI_APPS uses miniAppCategoryId: getNavRoute("x")
     * gives MiniAppsNavRoute(categoryId = "x"), and every other tab ignores the argument.
     */
    fun getNavRoute(miniAppCategoryId: String? = null): Route = when (this) {
        MAIN -> MainNavRoute
        PAYMENT -> MerchantServiceNavRoute()
        TRANSFER -> TransferHistoryNavRoute()
        REPORT -> ReportListNavRoute
        MINI_APPS -> MiniAppsNavRoute(categoryId = miniAppCategoryId)
    }
}
