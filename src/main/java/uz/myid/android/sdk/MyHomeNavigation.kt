package uz.myid.android.sdk

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import uz.click.evo.screens.myhome.accesscontrol.MyHomeAccessNavRoute
import uz.click.evo.screens.myhome.accesscontrol.MyHomeUsersNavRoute
import uz.click.evo.screens.myhome.bulkpaymentconfirm.MyHomeBulkPaymentConfirmNavRoute
import uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsNavRoute
import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute
import uz.click.evo.screens.myhome.help.HomeHelpNavRoute
import uz.click.evo.screens.myhome.notification.balance.MyHomeBalanceNotificationScreenNavRoute
import uz.click.evo.screens.myhome.notification.date.MyHomeDateNotificationScreenNavRoute
import uz.click.evo.screens.myhome.paymentdetails.HomePaymentDetailsNavRoute
import uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs
import uz.click.evo.screens.myhome.paymentselector.MyHomePaymentHomeSelectorNavRoute
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.reports.ReportsActivity

/**
 * The My Home graph ClickNavHost adds (MyHomeNavigation.java, out of the build, is its decompiled
 * registerMyHomeRoutes). Only the routes whose screens are built register here; of the home screen
 * (MyHomeRootNavRoute) its page (MyHomeRoute) and services tab are built, an account's payment
 * details, and the home's access with its users (see the README).
 */
fun NavGraphBuilder.myHomeNavGraph(activity: FragmentActivity, navController: NavHostController) {
    // The home selector (the my-home deep link, ComposeNavigator.startMyHomeSelector): a home
    // opens on the home screen; with no more homes than the flag allows, the home screen replaces
    // the selector at once; adding a home opens the empty form.
    composable<MyHomeSelectorNavRoute> {
        MyHomeSelectorRoute(
            onBack = { activity.goBack() },
            onHomeClick = { homeId -> navController.navigate(MyHomeRootNavRoute(homeId)) },
            onAddNewHome = { navController.navigate(MyHomeCreateEditNavigationRoute(null, null)) },
            onOpenRoot = { homeId ->
                navController.navigate(MyHomeRootNavRoute(homeId)) {
                    popUpTo<MyHomeSelectorNavRoute> { inclusive = true }
                    launchSingleTop = true
                }
            },
        )
    }
    // The home screen (registerMyHomeByIdRoute): the tabbed root (MyHomeRootRoute), its home tab
    // MyHomeRoute over HomeViewModel, its services tab the home's services;
    // back leaves through the activity, links (a tapped service's too) open as deep links; adding
    // an account opens the services for the home, the identification the My Home web page's status.
    composable<MyHomeRootNavRoute> {
        MyHomeRootRoute(
            onBack = { activity.goBack() },
            onBulkPayment = { accountIds -> navController.navigate(MyHomeBulkPaymentDetailsNavRoute(accountIds)) },
            onDeepLink = { url -> activity.openDeepLink(url) },
            onPaymentDetails = { homeTitle, homeId, accountId ->
                navController.navigate(HomePaymentDetailsNavRoute(homeId, homeTitle, accountId))
            },
            onOpenAccess = { homeId, homeName, isOwner ->
                navController.navigate(MyHomeAccessNavRoute(homeId, homeName, isOwner))
            },
            onOpenHelp = { navController.navigate(HomeHelpNavRoute) },
            onAddAccount = { homeId -> activity.navigateMyHomeAddPayment(homeId) },
            onIdentification = { activity.openIdentificationStatus("https://my.click.uz/app/my-home") },
        )
    }
    // The home's help (HomeHelpNavigation.addHomeHelpDestination, out of the build): back leaves
    // through the activity, a tapped phone opens the dialer (the graph's openCallNumber).
    composable<HomeHelpNavRoute> {
        HomeHelpRoute(onBackClick = { activity.goBack() }, onItemClick = { phone -> activity.openCallPhone(phone) })
    }
    // The home's access (MyHomeAccessNavigationKt.addMyHomeAccessRoute) over the home screen: the
    // route's second callback is the users' opener, as the decompiled graph hands it; back goes up.
    composable<MyHomeAccessNavRoute> {
        MyHomeAccessRoute(
            onBack = { if (!navController.navigateUp()) activity.goBack() },
            onShowMessage = { homeId -> navController.navigate(MyHomeUsersNavRoute(homeId)) },
        )
    }
    // The home's shared users, from the access screen's "see all".
    composable<MyHomeUsersNavRoute> {
        MyHomeUsersRoute(onBack = { if (!navController.navigateUp()) activity.goBack() })
    }
    // The bulk payment's details (registerBulkPaymentDetailsRoute), from the home screen's selection:
    // back leaves through the activity; continue opens the bulk confirmation.
    composable<MyHomeBulkPaymentDetailsNavRoute> {
        MyHomeBulkPaymentDetailsRoute(
            onBackClick = { activity.goBack() },
            onEvent = { event ->
                if (event is BulkPaymentEvent.BulkPaymentEventDetails) {
                    navController.navigate(MyHomeBulkPaymentConfirmNavRoute(event.itemsJson))
                }
            },
        )
    }
    // The bulk payment's confirmation (registerBulkPaymentConfirmRoute): back goes up to the details;
    // the result's finish returns to the home screen, its report button to the home screen and then
    // the reports; adding a card opens the add-card form (the decompiled graph's anti-fraud dialog
    // is out of the build).
    composable<MyHomeBulkPaymentConfirmNavRoute> {
        MyHomeBulkPaymentConfirmRoute(
            onBack = { if (!navController.navigateUp()) activity.goBack() },
            onHome = { navController.popBackStack<MyHomeRootNavRoute>(inclusive = false) },
            onAddCard = { activity.startActivity(AddCardActivity.createIntent(activity)) },
            onReports = {
                navController.popBackStack<MyHomeRootNavRoute>(inclusive = false)
                activity.openReports()
            },
        )
    }
    // The home's create/edit form (MyHomeCreateEditNavigation.registerRoute): back goes up the
    // graph, or leaves through the activity when the form is the start. The route goes back after
    // each save or delete itself; the decompiled graph's result (open the saved home, popping the
    // form) is not joined, as that back would then leave the home just opened.
    composable<MyHomeCreateEditNavigationRoute> {
        MyHomeCreateEditRoute(
            onBackClick = { if (!navController.navigateUp()) activity.goBack() },
            onSaved = {},
        )
    }
    // The payment's home selector (MyHomeContract): back closes it, the chosen home goes back to
    // the caller as the activity's result.
    composable<MyHomePaymentHomeSelectorNavRoute> {
        MyHomePaymentHomeSelectorScreenRoute(
            onBackClick = { activity.goBack() },
            onHomeChosen = { homeId, name -> activity.navigateMyHomePaymentHomeSelectorResult(homeId, name) },
        )
    }
    // A home account's payment (registerPaymentDetailsRoute): from the home screen's accounts and
    // over it from a payment push; back and deep links leave through the activity.
    composable<HomePaymentDetailsNavRoute> {
        HomePaymentDetailsRoute(
            onNavigateBack = { activity.goBack() },
            // Pay opens the account's payment confirmation (the Compose one).
            onConfirmation = { args -> activity.navigateToMyHomeConfirmation(args) },
            onDeepLink = { url -> activity.openDeepLink(url) },
            onReports = { serviceName, serviceId -> activity.navigateToReportsByService(serviceName, serviceId) },
            onDateNotification = { homeId, accountId, day, time ->
                navController.navigate(MyHomeDateNotificationScreenNavRoute(homeId, accountId, day, time))
            },
            onBalanceNotification = { homeId, accountId, balance ->
                navController.navigate(MyHomeBalanceNotificationScreenNavRoute(homeId, accountId, balance))
            },
        )
    }
    // An account's date and balance notifications (addMyHomeDateNotificationScreen,
    // registerMyHomeBalanceNotificationScreen): opened from its payment details; back, and each
    // save or delete, goes up to them.
    composable<MyHomeDateNotificationScreenNavRoute> {
        MyHomeDateNotificationRoute(onBack = { if (!navController.navigateUp()) activity.goBack() })
    }
    composable<MyHomeBalanceNotificationScreenNavRoute> {
        MyHomeBalanceNotificationScreenRoute(onBackClick = { if (!navController.navigateUp()) activity.goBack() })
    }
}

/** The reports of one service (the decompiled graph's navigateToReportsByService). */
private fun Activity.navigateToReportsByService(serviceName: String, serviceId: Long) {
    startActivity(ReportsActivity.serviceIntent(this, ServiceNameAndId(serviceName, serviceId)))
}

/** The account's payment confirmation (the decompiled graph's navigateToMyHomeConfirmation). */
private fun Activity.navigateToMyHomeConfirmation(args: MyHomePaymentNavArgs) {
    startActivity(PaymentConfirmationNavigator.createMyHomeIntent(this, args))
}

/** Ends the selector with the chosen home under the keys MyHomeContract reads. */
private fun Activity.navigateMyHomePaymentHomeSelectorResult(homeId: Long, name: String) {
    setResult(Activity.RESULT_OK, MyHomeContract.newIntent(homeId, name))
    finish()
}
