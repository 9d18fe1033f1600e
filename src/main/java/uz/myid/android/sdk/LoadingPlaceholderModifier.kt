/*
 * A layout modifier node that measures its child as a square and places it horizontally. The size
 * and offset depend on the loading state, the reverse flag and whether the child reports non-zero
 * intrinsics. onAttach counts events from source to derive loading and asks for a refresh on each
 * change. The first measure stores start values. initAnimatables can only create the animatables
 * after that. Until then, measure uses the computed targets directly.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.coroutineScope

class LoadingPlaceholderModifier(
    var source: AnimationSource,
    var reverse: Boolean
) : Modifier.Node(), LayoutModifier {
    /**
     * Written only by the collector in onAttach.
     */
    private var loading: Boolean = false
    /**
     * NaN marks "not yet measured"; both values are set together on the first measure.
     */
    private var startSize = Float.NaN
    private var startOffset = Float.NaN
    private var sizeAnimatable: Animatable<Float, AnimationVector1D>? = null
    private var offsetAnimatable: Animatable<Float, AnimationVector1D>? = null
    override val isLookaheadLayout: Boolean
        get() = false

    /**
     * Each animatable is created at most once, and only after measure has seeded a start value;
     * called earlier, it leaves both null.
     */
    fun initAnimatables() {
        if (sizeAnimatable == null && !startSize.isNaN()) {
            sizeAnimatable = AnimatableFactory.create(startSize)
        }
        if (offsetAnimatable == null && !startOffset.isNaN()) {
            offsetAnimatable = AnimatableFactory.create(startOffset)
        }
    }

    override fun LayoutProvider.measure(
        measurable: ItemSource,
        constraints: Long
    ): GridLayoutInfo {
        // Both intrinsic queries must be non-zero; a child reporting zero in either is treated as
        // unbounded.
        val isBounded = measurable.maxIntrinsicHeight(Constraints.maxWidth(constraints)) != 0 &&
                measurable.maxIntrinsicWidth(Constraints.maxHeight(constraints)) != 0
        // Loading wins over everything, then bounded or reverse picks trackStart, otherwise
        // thumbWidth.
        var mSize = (if (loading) {
            LoadingTokens.loadingSize
        } else if (isBounded || reverse) {
            trackStart
        } else {
            thumbWidth
        }).toPx()
        // toInt truncates, so 23.7px measures as 23.
        val animSize =
            (sizeAnimatable?.value ?: mSize).toInt()
        val placeable = measurable.findById(Constraints.fixed(animSize, animSize))
        // Centres the child: half of trackEnd minus the chosen size.
        val mStart = ((trackEnd - mSize.toDp()) / 2).toPx()
        val mEnd = ((trackPadding - trackStart) - thumbTravel).toPx()
        val mOffset = when {
            loading && reverse -> mEnd - LoadingTokens.loadingInset.toPx()
            loading && !reverse -> LoadingTokens.loadingInset.toPx()
            reverse -> mEnd
            else -> mStart
        }
        // A new animation starts only when the target changes; with no animatable yet the launch
        // does nothing.
        if (sizeAnimatable?.targetValue != mSize) {
            coroutineScope.launch {
                sizeAnimatable?.animateTo(mSize, if (loading) interactionSource else animationSpec)
            }
        }
        if (offsetAnimatable?.targetValue != mOffset) {
            coroutineScope.launch {
                offsetAnimatable?.animateTo(mOffset, if (loading) interactionSource else animationSpec)
            }
        }
        // The first measured values seed the animatables created later.
        if (startSize.isNaN() && startOffset.isNaN()) {
            startSize = mSize
            startOffset = mOffset
        }
        return layout(animSize, animSize) {
            // The offset is read inside the placement block, so it uses the animated value current
            // at placement.
            val offset = (offsetAnimatable?.value ?: mOffset).toInt()
            placeable.place(offset, 0)
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
            // Number of events still open; loading while it is positive.
            val indexRef = IndexRef()
            // AddedEvent increments and both UpdatedEvent and RemovedEvent decrement; two adds
            // then one remove leave 1, still loading.
            source.events().collect {
                when (it) {
                    is FlowEvent.AddedEvent -> indexRef.value++
                    is FlowEvent.UpdatedEvent -> indexRef.value--
                    is FlowEvent.RemovedEvent -> indexRef.value--
                    else -> Unit
                }
                val isLoading = indexRef.value > 0
                // A refresh is requested only on a transition, not on every event.
                if (loading != isLoading) {
                    loading = isLoading
                    SessionHelper.refreshComponent(this@LoadingPlaceholderModifier)
                }
            }
        }
    }
}
