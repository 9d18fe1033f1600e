/*
 * DiffUtil callback for a mixed list. PaymentItem matches by id and ClickPaymentItem by paymentId,
 * any two instances of the same listed marker type count as one item, and contents compare with
 * equals.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.remote.response.report.PaymentItem

internal object ItemDiffCallback4 : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) = isSameItem(
        oldItem, newItem
    )

    /**
     * The suppressed lint check concerns comparing Any values with ==, which falls to each type's
     * equals.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        isContentSame(oldItem, newItem)

    private fun isContentSame(oldItem: Any, newItem: Any) = oldItem == newItem

    private fun isSameItem(a: Any, b: Any): Boolean =
        when {
            a is PaymentItem && b is PaymentItem -> a.id == b.id
            a is ClickPaymentItem && b is ClickPaymentItem -> a.paymentId == b.paymentId
            a is LoadingItem && b is LoadingItem -> true
            a is ErrorItem && b is ErrorItem -> true
            a is EmptyImpl && b is EmptyImpl -> true
            a is EmptyListener && b is EmptyListener -> true
            a is EmptyCallback && b is EmptyCallback -> true
            a is LoadMoreItem && b is LoadMoreItem -> true
            else -> false
        }
}
