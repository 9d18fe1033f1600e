package uz.click.evo.screens.aiassistant.screens.paymentDetails

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.myid.android.sdk.PaymentDetailsScreenRoute

/**
 * The assistant's receipt (PaymentDetailsRoute) in the sheet's graph (AiAssistantSheetHost), as the
 * decompiled PaymentDetailsNavigation registers it: the screen of PaymentDetailsScreenKt, whose back
 * and continue give the route's wasExpanded to [onNavigateBack].
 */
fun NavGraphBuilder.paymentDetailsScreen(onNavigateBack: (Boolean) -> Unit) {
    composable<PaymentDetailsRoute> {
        PaymentDetailsScreenRoute(onNavigateBack = onNavigateBack)
    }
}

fun NavController.navigateToPaymentDetails(paymentId: Long, wasExpanded: Boolean, source: WidgetSource) {
    navigate(PaymentDetailsRoute(paymentId, wasExpanded, source))
}
