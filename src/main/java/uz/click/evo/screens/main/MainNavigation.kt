package uz.click.evo.screens.main

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.openWidgetSettings
import uz.myid.android.sdk.requestAppReview
import uz.myid.android.sdk.showUserAntiFraudDialog

/**
 * Registers the main page (MainNavRoute) in the root's nav host. Its targets are the ones its
 * registration in AppNavigation names: the notifications and the search open in ComposeActivity
 * (ComposeNavigator), a deep link through the activity's openDeepLink, the widget settings through
 * openWidgetSettings, the drawer through the root's onOpenDrawer.
 */
fun NavGraphBuilder.mainPage(onOpenDrawer: () -> Unit) {
    composable<MainNavRoute> {
        MainPage(onOpenDrawer)
    }
}

/** The main page with its callbacks bound to the activity that shows it (the root, or MainComposeFragment's). */
@Composable
fun MainPage(onOpenDrawer: () -> Unit) {
    val activity = LocalActivity.current
    MainRoute(
        onOpenDrawer = onOpenDrawer,
        onOpenNotifications = {
            activity?.let { it.startActivity(ComposeNavigator.createNotificationsIntent(it)) }
        },
        onOpenSearch = { lat, lng ->
            activity?.let { ComposeNavigator.startSearch(it, lat?.toFloat(), lng?.toFloat()) }
        },
        onOpenDeeplink = { link -> activity?.openDeepLink(link) },
        onShowFraudDialog = { (activity as? FragmentActivity)?.showUserAntiFraudDialog() },
        onOpenInAppReview = { onComplete -> activity?.requestAppReview(onComplete) },
        onOpenWidgetsSettings = { activity?.openWidgetSettings() },
    )
}
