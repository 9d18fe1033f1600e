package uz.myid.android.sdk

import uz.click.evo.data.remote.response.report.PaymentItem

/**
 * What the main page does for the recent-payments widget, named by RecentPayEventCollector and the
 * route: "see all", a tapped payment opened by its id ([onNavigate]) or by the payment ([onMessage]).
 */
class RecentPayWidgetParams(
    val onSeeAll: () -> Unit,
    val onNavigate: (Long) -> Unit,
    val onMessage: (PaymentItem) -> Unit,
)
