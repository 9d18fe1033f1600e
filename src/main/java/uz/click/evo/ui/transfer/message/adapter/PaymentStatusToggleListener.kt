/*
 * Expands or collapses an outgoing message's llPaymentStatus block on tap, and keeps whether it is
 * open in the adapter's itemsState map, keyed by messageId. When the adapter's isAnimationEnabled
 * is set, the height changes through a custom Animation whose duration grows with the block's
 * height; otherwise the view is shown or hidden at once. A missing map entry counts as collapsed,
 * and the first expand creates a ChatState(true) entry. Expanding marks the state true before its
 * animation starts, while an animated collapse clears it only on the last frame.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.click.evo.data.local.entity.Messages

class PaymentStatusToggleListener(
        private val holder: MessageAdapter.MessageOutViewHolder
) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        val chatStateMap = holder.adapter.itemsState
        val item = (holder.adapter.items[holder.adapterPosition] as Messages)
        // A missing entry and isExpanded false both lead to the expand branch.
        if (chatStateMap[item.messageId]?.isExpanded == true) {
            if (holder.adapter.isAnimationEnabled) {
                // The collapse shrinks from the block's current laid-out height.
                val initialHeight: Int = holder.llPaymentStatus.measuredHeight

                val animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        // The state is cleared only on the final frame, so a tap during the
                        // collapse still takes the collapse branch.
                        if (interpolatedTime == 1f) {
                            holder.llPaymentStatus.gone()
                            holder.adapter.itemsState[item.messageId]?.isExpanded = false
                        } else {
                            // Example: with initialHeight 200 px and interpolatedTime 0.25, the
                            // height becomes 200 - 50 = 150 px.
                            holder.llPaymentStatus.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                            holder.llPaymentStatus.requestLayout()
                        }
                    }

                    // Reports that the animation changes the view's bounds on every frame.
                    override fun willChangeBounds(): Boolean {
                        return true
                    }
                }
                // Duration scales with the height in dp
                animation.duration = (initialHeight * 2 / holder.llPaymentStatus.context.resources.displayMetrics.density).toInt().toLong()
                holder.llPaymentStatus.startAnimation(animation)
            } else {
                holder.llPaymentStatus.gone()
                holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition]
                        as Messages).messageId]?.isExpanded = false
            }
        } else {
            if (holder.adapter.isAnimationEnabled) {
                // Measures at the parent's exact width with unbounded height to find the full
                // height the content needs before it is visible.
                holder.llPaymentStatus.measure(
                        View.MeasureSpec.makeMeasureSpec((holder.llPaymentStatus.parent as View).width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // This measured height is the end point of the grow animation.
                val targetHeight = holder.llPaymentStatus.measuredHeight

                // Starts at 1 px so the block grows from almost nothing once shown.
                holder.llPaymentStatus.layoutParams.height = 1
                holder.llPaymentStatus.show()
                // The state is set to expanded before the animation runs.
                if (null == chatStateMap[(holder.adapter.items[holder.adapterPosition]
                                as Messages).messageId]) {
                    chatStateMap[(holder.adapter.items[holder.adapterPosition]
                            as Messages).messageId] =
                            ChatState(true)
                } else {
                    chatStateMap[(holder.adapter.items[holder.adapterPosition]
                            as Messages).messageId]!!.isExpanded = true
                }
                val animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        // The last frame switches to WRAP_CONTENT, so the block is no longer
                        // pinned to the measured pixel height.
                        holder.llPaymentStatus.layoutParams.height = if (interpolatedTime == 1f) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            (targetHeight * interpolatedTime).toInt()
                        }
                        holder.llPaymentStatus.requestLayout()
                    }

                    override fun willChangeBounds(): Boolean {
                        return true
                    }
                }
                // Example: with targetHeight 300 px at density 2.0, the duration is 600 / 2.0 =
                // 300 ms, which is 2 ms per dp.
                animation.duration = (targetHeight * 2 / holder.llPaymentStatus.context.resources.displayMetrics.density).toInt().toLong()
                holder.llPaymentStatus.startAnimation(animation)
            } else {
                // Without animation, the block appears at once and the state is updated the same
                // way as in the animated path.
                holder.llPaymentStatus.show()
                if (null == chatStateMap[(holder.adapter.items[holder.adapterPosition] as Messages).messageId]) {
                    chatStateMap[(holder.adapter.items[holder.adapterPosition]
                            as Messages).messageId] = ChatState(true)
                } else {
                    chatStateMap[(holder.adapter.items[holder.adapterPosition]
                            as Messages).messageId]!!.isExpanded = true
                }
            }
        }
    }
}
