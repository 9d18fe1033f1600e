/*
 * Animates the size of a wrapped layout toward the size it had in the lookahead pass. In the
 * lookahead pass it stores the constraints and records the child's measured size. In the main pass
 * it measures the child with those stored constraints and animates the box from its current size
 * to the recorded one. It then clamps the result to the incoming constraints and aligns the child
 * inside. The animation lives in snapshot state, so replacing it is observable by readers. reset
 * clears the lookahead data and release drops the animation.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import kotlinx.coroutines.coroutineScope

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch

class AnimatedSizeNode(
    var animationSpec: RequestFactory4<PackedIntSize>,
    var alignment: Alignment2,
    var onSizeChanged: ((initialSize: PackedIntSize, targetSize: PackedIntSize) -> Unit)?,
) : BaseDelegateView() {
    // Size measured during the lookahead pass
    private var lastSize: Long = SizeUtils.unspecified()
    // Constraints received during the lookahead pass
    private var targetSize: Long = DpFactory.zero()
    /**
     * Needed because targetSize starts at a real value (zero), so it cannot by itself signal that
     * no lookahead pass has stored constraints.
     */
    private var hasTargetSize = false

    private val animDataState = mutableStateOf<AnimData?>(null)
    private fun updateTargetSize(size: Long) {
        targetSize = size
        hasTargetSize = true
    }

    /**
     * Falls back to the caller's own constraints until a lookahead pass has run, so layouts
     * without lookahead measure normally.
     */
    fun resolveTargetSize(default: Long) =
        when {
            !hasTargetSize -> default
            else -> targetSize
        }

    var animData: AnimData?
        get() = animDataState.value
        set(value) { animDataState.value = value }

    /**
     * Pairs the Animatable with the size the current animation started from; equality compares
     * startSize by packed value rather than by raw Long identity.
     */
    class AnimData(
        val anim: Animatable<PackedIntSize, *>,
        var startSize: Long,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnimData) return false
            if (anim != other.anim) return false
            if (!PackedIntSize.equalsPacked(startSize, other.startSize)) return false
            return true
        }

        /**
         * Uses the same two inputs as equals, so equal instances hash alike.
         */
        override fun hashCode(): Int = anim.hashCode() * 31 + PackedIntSize.hashCodePacked(startSize)

        override fun toString(): String =
            "AnimData(anim=" + anim + ", startSize=" + PackedIntSize.toStringPacked(startSize) + ")"
    }

    /**
     * Returns the current animated size. The first call creates an Animatable already at the
     * lookahead size, so nothing animates on first layout. Later calls start a new animation when
     * the target changes or when the last one stopped short of the value.
     */
    fun animateSize(lookaheadSize: Long): Long {
        val current = animData
        val data = if (current != null) {
            // The previous animation stopped before reaching the current value
            val wasInterrupted = !PackedIntSize.equalsPacked(lookaheadSize, current.anim.value.packedValue) &&
                !current.anim.isRunning
            // Animate to the lookaheadSize
            if (!PackedIntSize.equalsPacked(lookaheadSize, current.anim.targetValue.packedValue) || wasInterrupted) {
                // Saved so onSizeChanged can report the size this animation began at, not the size
                // of the first layout.
                current.startSize = current.anim.value.packedValue
                coroutineScope.launch {
                    val result = current.anim.animateTo(
                        PackedIntSize.create(lookaheadSize),
                        animationSpec
                    )
                    // Only a run that reaches its target reports a change; a run ending at a bound
                    // is not reported.
                    if (result.endReason == AnimationEndReason.Finished) {
                        onSizeChanged?.invoke(
                            PackedIntSize.create(current.startSize),
                            result.endState.value
                        )
                    }
                }
            }
            // The same AnimData is reused, so the running Animatable keeps its velocity when
            // retargeted.
            current
        } else {
            // Visibility threshold of 1 x 1
            AnimData(Animatable(PackedIntSize.create(lookaheadSize), TwoDimConverters.getSizeConverter(
                PackedIntSize.Companion), PackedIntSize.create(PackedIntSize.pack(4294967297L))),
                lookaheadSize
            )
        }

        animData = data
        return data.anim.value.packedValue
    }

    override fun measure(
        scope: LayoutProvider,
        measurable: ItemSource,
        constraints: Long
    ): GridLayoutInfo {
        // Lookahead measures with the incoming constraints and stores them. The main pass measures
        // the child with those stored constraints, so the child lays out at its final size while
        // only the box animates.
        val placeable = if (scope.isLookingAhead) {
            updateTargetSize(constraints)
            measurable.findById(constraints)
        } else {
            measurable.findById(resolveTargetSize(constraints))
        }
        // Width goes in the high 32 bits and height in the low 32. For example 100 x 40 packs as
        // (100 shl 32) or 40.
        val measuredSize = PackedIntSize.pack(
            placeable.width.toLong() shl 32 or (
                    placeable.height.toLong() and 0xFFFFFFFFL
                    ))
        val h = if (scope.isLookingAhead) {
            lastSize = measuredSize
            measuredSize
        } else {
            // Animates toward the lookahead size when one was recorded, otherwise toward the size
            // just measured.
            val animSize = animateSize(if (SizeUtils.isSpecified(lastSize)) lastSize else measuredSize)
            val resolved = DpFactory.constrain(constraints, animSize)
            resolved
        }
        // Unpacks the clamped animated size back into width (high 32 bits) and height (low 32
        // bits).
        val width = (h shr 32).toInt()
        val height = (h and 0xFFFFFFFFL).toInt()

        return scope.layout(width, height) {
            // Aligns the child's measured size within the animated box, so a child larger than a
            // shrinking box is offset per the alignment.
            val offset = alignment.align(
                measuredSize,
                PackedIntSize.pack(width.toLong() shl 32 or (height.toLong() and 0xFFFFFFFFL)),
                scope.layoutDirection
            )

            it.place(
                placeable,
                offset
            )
        }
    }

    override fun reset() {
        super.reset()
        // Marks both lookahead values as absent, so the next main pass falls back to the current
        // constraints and measured size.
        lastSize = SizeUtils.unspecified()
        hasTargetSize = false
    }

    override fun release() {
        super.release()
        // Dropping the animation means the next animateSize starts fresh at the lookahead size.
        animData = null
    }
}
