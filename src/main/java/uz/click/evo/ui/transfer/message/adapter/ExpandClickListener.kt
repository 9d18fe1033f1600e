/*
 * Shows or hides a message's llPaymentStatus panel on each tap and records the result in the
 * adapter's itemsState map, keyed by messageId rather than by holder or position. When
 * isAnimationEnabled is set, the panel's height is animated between zero and its natural size.
 * Otherwise it is shown or hidden at once.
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

// Toggles the payment status panel of a message, animating its height when animations are enabled.
internal class ExpandClickListener(private val holder: MessageAdapter.MessageInViewHolder):
    View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        // Taps on a holder with no adapter position are ignored.
        if(position == RecyclerView.NO_POSITION) return
        // A missing ChatState counts as collapsed, so the first tap on a message always expands
        // it.
        if(holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId]?.isExpanded == true){
            if(holder.adapter.isAnimationEnabled){
                // The collapse starts from the panel's last measured height and shrinks it
                // linearly to zero as interpolatedTime goes from 0 to 1.
                val initialHeight = holder.llPaymentStatus.measuredHeight
                // The id is read once here, so the animation's closure updates this message's
                // entry and does not re-read the position later.
                val messageId = (holder.adapter.items[position] as Messages).messageId
                val collapseAnimation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        // The panel is hidden and the flag cleared only on the final frame, so the
                        // item still reads as expanded while the collapse runs.
                        if (interpolatedTime == 1f) {
                            holder.llPaymentStatus.gone()
                            holder.adapter.itemsState[messageId]?.isExpanded = false
                        } else {
                            holder.llPaymentStatus.layoutParams.height =
                                initialHeight - (initialHeight * interpolatedTime).toInt()
                            holder.llPaymentStatus.requestLayout()
                        }
                    }

                    override fun willChangeBounds(): Boolean = true
                }
                // The duration is two milliseconds per dp of height. For example, 300 px at
                // density 2 is 150 dp, which gives 300 ms.
                collapseAnimation.duration =
                    (initialHeight * 2 / holder.llPaymentStatus.context.resources.displayMetrics.density).toInt().toLong()
                holder.llPaymentStatus.startAnimation(collapseAnimation)
            }else{
                // Without animation, the panel is hidden and its state is cleared right away.
                holder.llPaymentStatus.gone()
                holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId]?.isExpanded = false
            }
        }else{
            if(holder.adapter.isAnimationEnabled) {
                // The panel is measured at the parent's exact width with unbounded height, which
                // gives its natural wrapped height before it becomes visible.
                holder.llPaymentStatus.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        (holder.llPaymentStatus.parent as View).width,
                        View.MeasureSpec.EXACTLY,
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED,
                    )
                )
                val targetHeight = holder.llPaymentStatus.measuredHeight
                // A height of 1 px before show() makes the panel appear collapsed and grow from
                // there.
                holder.llPaymentStatus.layoutParams.height = 1
                holder.llPaymentStatus.show()

                // Unlike the collapse, the expanded flag is set before the animation runs. A
                // ChatState is created on the first expansion and reused after that.
                if(holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId] == null){
                    holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId] = ChatState(true)
                }else{
                    holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId]!!.isExpanded = true
                }

                val expandAnimation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        // On the last frame the height goes back to WRAP_CONTENT, so the panel
                        // follows later content changes instead of staying fixed at targetHeight.
                        holder.llPaymentStatus.layoutParams.height = if (interpolatedTime == 1f) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            (targetHeight * interpolatedTime).toInt()
                        }
                        holder.llPaymentStatus.requestLayout()
                    }
                    override fun willChangeBounds(): Boolean = true
                }
                // This uses the same two-ms-per-dp rule as the collapse.
                expandAnimation.duration =
                    (targetHeight * 2 / holder.llPaymentStatus.context.resources.displayMetrics.density).toInt().toLong()
                holder.llPaymentStatus.startAnimation(expandAnimation)
            }else{
                holder.llPaymentStatus.show()
                // The instant path keeps the same state rule: it creates the entry if it is absent
                // and otherwise sets isExpanded on the existing one.
                if(holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId] == null){
                    holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId] = ChatState(true)
                }else{
                    holder.adapter.itemsState[(holder.adapter.items[holder.adapterPosition] as Messages).messageId]!!.isExpanded = true
                }
            }
        }
    }
}
