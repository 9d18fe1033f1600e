package uz.myid.android.sdk

import android.content.Context
import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.response.report.ReportPaymentItem

/**
 * The rows of the Click reports list (TransactionAdapter) besides the payments themselves: the
 * loading placeholder, the page footer that asks for more, the empty list and a failed load.
 */
interface Marker12

object LoadingItem : Marker12
object LoadMoreItem : Marker12
object EmptyHistoryItem : Marker12
object ErrorItem : Marker12

/** The status line of a payment row: done, failed or still in process. */
internal object TransactionStatusFormatter {
    fun format(item: ReportPaymentItem, context: Context): String = context.getString(
        when (item.mState) {
            PaymentState.SUCCESS.code -> R.string.status_success
            PaymentState.ERROR.code -> R.string.status_error
            else -> R.string.report_details_status_in_process
        }
    )
}

/** The loading rows (header and footer) shimmer while shown and stop when they leave the screen. */
fun com.facebook.shimmer.ShimmerFrameLayout.showContent() = showShimmer(true)

fun com.facebook.shimmer.ShimmerFrameLayout.hideContent() = hideShimmer()
