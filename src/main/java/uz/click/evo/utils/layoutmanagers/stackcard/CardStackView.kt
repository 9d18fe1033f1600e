package uz.click.evo.utils.layoutmanagers.stackcard

import android.content.Context
import android.util.AttributeSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.CardStackSnapHelper
import uz.myid.android.sdk.VibratorManager

/**
 * The old main page's card stack (written from its callers: EvoFragment and its observers): a
 * list laid out by CardStackLayoutManager, whose dragged top card the snap helper swipes out or
 * brings back; startCardAnimation brings the stack in from below and then calls onEnd.
 */
class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = CardStackLayoutManager(
            density = resources.displayMetrics.density,
            vibratorManager = VibratorManager(context.applicationContext)
        )
        CardStackSnapHelper().attachToRecyclerView(this)
    }

    fun startCardAnimation(onEnd: () -> Unit) {
        translationY = height / 4f
        alpha = 0f
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction { onEnd() }
            .start()
    }
}
