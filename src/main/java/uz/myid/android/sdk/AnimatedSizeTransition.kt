/*
 * Exposes the initial and target states of the transition's current segment and builds a modifier
 * that animates the container size as contents change. createSizeAnimationModifier decides whether
 * a size animation runs and chains a SizeModifierElement, which creates a SizeModifierNode or
 * updates an existing one. During measure, the node either passes the child's measured size
 * through, or drives the deferred animation. That animation runs from the node's own size for the
 * scope's initial state toward sizes stored per state in animatedSizes. The node publishes the
 * running animation state back into the scope's animatedSizeState, which is cleared when no
 * animation applies.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Scope of a content transition: exposes the states of the current segment and
 * animates the container size between contents.
 */
class AnimatedSizeTransition(
    val transition: Transition<Any?>,
    var config: Alignment,
    var layoutDirection: LayoutDirection
) : ContentTransitionScope {
    /**
     * Both states are read from the segment on each access, so they follow the transition into
     * each new segment rather than keeping a value from construction.
     */
    override val targetState: Any?
        get() = transition.segment.targetState
    override val initialState: Any?
        get() = transition.segment.initialState

    private val measuredSize = mutableStateOf(IntSize.Zero)
    var animatedSizeState: State<IntSize>? = null
    /**
     * Sizes keyed by content state; the node reads them as animation endpoints, and a state with
     * no entry counts as IntSize.Zero.
     */
    val animatedSizes = mutableScatterMapOf<Any?, State<IntSize>>()

    /**
     * Mutates the given ContentTransform and returns that same instance, so callers can chain the
     * result.
     */
    override fun withSizeTransform(
        contentTransform: ContentTransform,
        sizeTransform: SizeTransform?
    ): ContentTransform {
        contentTransform.sizeTransform = sizeTransform
        return contentTransform
    }

    fun setMeasuredSize(size: IntSize) {
        measuredSize.value = size
    }

    @Composable
    fun createSizeAnimationModifier(contentTransform: ContentTransform): Modifier {
        // Kept across recompositions: it stays true from the moment a transition runs with a
        // non-null size transform until the transition settles, even if the transform later
        // becomes null.
        val shouldAnimateSize = remember(this) { mutableStateOf(false) }
        val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
        if (transition.currentState == transition.targetState) {
            shouldAnimateSize.value = false
        } else if (sizeTransform.value != null) {
            shouldAnimateSize.value = true
        }
        var sizeAnimation: Transition.DeferredAnimation<IntSize, AnimationVector2D>? = null
        // Remembering on the deferred animation means the clip choice is recomputed only when a
        // different animation instance comes back.
        val sizeModifier = if (shouldAnimateSize.value) {
            sizeAnimation = transition.createDeferredAnimation(IntSize.VectorConverter)
            remember(sizeAnimation) {
                val transform = sizeTransform.value
                // Clip unless the size transform explicitly turns clipping off
                if (transform != null && !transform.clip) Modifier else Modifier.clipToBounds()
            }
        } else {
            // Drops any state published by an earlier animation, so readers of the scope do not
            // see a stale size.
            animatedSizeState = null
            Modifier
        }
        // The element is chained even when no animation exists; the node then just records and
        // reports the measured size.
        return sizeModifier.then(SizeModifierElement<Any?>(sizeAnimation, sizeTransform, this))
    }

    class SizeModifierElement<S>(
        val sizeAnimation: Transition.DeferredAnimation<IntSize, AnimationVector2D>?,
        val sizeTransform: State<SizeTransform?>,
        val scope: AnimatedSizeTransition
    ) : StateHolder6<SizeModifierNode>() {
        override fun create() = SizeModifierNode(sizeAnimation, sizeTransform, scope)

        /**
         * Equality ignores scope, so a changed scope alone does not count as a different element.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is SizeModifierElement<*>) return false
            return other.sizeAnimation == sizeAnimation
                    && other.sizeTransform == sizeTransform
        }

        /**
         * Copying onto the existing node keeps it alive, so its recorded animatedSize survives
         * recomposition.
         */
        override fun update(node: SizeModifierNode) {
            node.sizeAnimation = sizeAnimation
            node.sizeTransform = sizeTransform
            node.scope = scope
        }

        override fun hashCode(): Int {
            var result = scope.hashCode()
            result = 31 * result + (sizeAnimation?.hashCode() ?: 0)
            result = 31 * result + sizeTransform.hashCode()
            return result
        }
    }

    class SizeModifierNode(
        var sizeAnimation: Transition.DeferredAnimation<IntSize, AnimationVector2D>?,
        var sizeTransform: State<SizeTransform?>,
        var scope: AnimatedSizeTransition
    ) : BaseDelegateView() {
        /**
         * UnspecifiedSize marks that no size has been recorded yet.
         */
        var animatedSize: IntSize = UnspecifiedSize

        // Falls back to the measured size until an animated size has been recorded
        private fun resolveSize(measuredSize: IntSize) =
            if (animatedSize == UnspecifiedSize) measuredSize else animatedSize

        override fun measure(
            measureScope: LayoutProvider,
            measurable: ItemSource,
            constraints: Constraints
        ): GridLayoutInfo {
            val placeable = measurable.findById(constraints)
            val measuredSize = IntSize(placeable.width, placeable.height)
            // Lookahead passes reuse the measured size and leave animatedSize untouched; only real
            // passes record or animate.
            val resultSize = when {
                measureScope.isLookingAhead -> {
                    measuredSize
                }
                sizeAnimation == null -> {
                    animatedSize = measuredSize
                    measuredSize
                }
                else -> {
                    // If the segment starts at the scope's initial state, the start is this node's
                    // resolved size; otherwise it is the recorded size. For example, measured
                    // 100x50 going to a stored 200x80 animates 100x50 to 200x80, with a spring of
                    // stiffness 400 when no size transform supplies a spec.
                    val sizeState = sizeAnimation!!.animate(
                        transitionSpec = { segment ->
                            val initialSize =
                                if (segment.initialState == scope.initialState)
                                    resolveSize(measuredSize)
                                else scope.animatedSizes[segment.initialState]?.value ?: IntSize.Zero
                            val targetSize =
                                scope.animatedSizes[segment.targetState]?.value ?: IntSize.Zero
                            sizeTransform.value?.createAnimationSpec(
                                initialSize,
                                targetSize
                            ) ?: spring(stiffness = 400f)
                        }
                    ) {
                        if (it == scope.initialState) resolveSize(measuredSize)
                        else scope.animatedSizes[it]?.value ?: IntSize.Zero
                    }
                    // Publishing the state lets the scope expose the live animated size.
                    scope.animatedSizeState = sizeState
                    animatedSize = sizeState.value
                    sizeState.value
                }
            }

            // The child keeps its measured size and is aligned inside the result; with Center, a
            // 100x50 child in a 200x80 box lands at offset (50, 15).
            return measureScope.layout(resultSize.width, resultSize.height) {
                val offset = scope.config.align(IntSize(placeable.width, placeable.height), resultSize, LayoutDirection.Ltr)
                placeable.place(offset)
            }
        }

        /**
         * Resetting to the sentinel makes the next measure fall back to the measured size.
         */
        override fun onReset() {
            super.onReset()
            animatedSize = UnspecifiedSize
        }
    }

    /**
     * Holds an observable visibility flag and hands itself over as the layout's parent data, so
     * the parent can read it.
     */
    class VisibilityHolder(visible: Boolean) : LocalProvider {
        private val visible = mutableStateOf(visible)
        fun isVisible() = visible.value
        fun setVisible(value: Boolean) {
            visible.value = value
        }

        override fun modifyParentData(density: Density, parentData: Any?): Any? = this
    }
}
