/*
 * Integer scroll position for Compose, kept in snapshot state together with a maximum. Scroll
 * deltas reach applyDelta through the scrollable state; applyDelta keeps the position within zero
 * and max and carries fractional remainders in accumulator. e and d read derived forward and
 * backward flags. setMaxValue pulls the position down when it exceeds the new max, and SAVER keeps
 * only the position.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class i9m(initial: Int) : aam {
    private val value: IntStateValue = ytn.a(initial)
    private val max: IntStateValue = ytn.a(Int.MAX_VALUE)
    private val _maxPx: IntStateValue = ytn.a(0)
    private val _viewportPx: IntStateValue = ytn.a(0)
    val interactionSource: ahf = InteractionSourceFactory.create()
    /**
     * Holds the part of the last change that rounding left out, so it is added to the next delta.
     */
    private var accumulator: Float = 0f
    private val scrollableState = ScrollableStateFactory.create { delta ->
        applyDelta(delta)
    }
    private val scrollBehavior = object {}

    /**
     * True while the position is below max; max starts at Int.MAX_VALUE, so this stays true until
     * setMaxValue lowers it.
     */
    private val canScrollForwardState = ComposeStateHelper.derived { getValue() < getMaxValue() }

    private val canScrollBackwardState = ComposeStateHelper.derived { getValue() > 0 }

    override fun e(): Boolean = canScrollForwardState.value

    override fun d(): Boolean = canScrollBackwardState.value

    override fun c(): Boolean = scrollableState.c()

    override suspend fun b(scrollPriority: fjf, block: Function2<Any?, Continuation<Unit>, Any?>) {
        scrollableState.b(scrollPriority, block)
    }
    override fun f(delta: Float): Float {
        return scrollableState.f(delta)
    }
    /**
     * Example: value 10, max 100, accumulator 0.3, delta 5.4 gives absolute 15.7, unclamped,
     * changed 5.7; value becomes 16, accumulator -0.3, and 5.4 is returned. With value 98, max 100
     * and delta 5, the result is clamped to 100 and 2 is returned.
     */
    private fun applyDelta(delta: Float): Float {
        val absolute = getValue() + delta + accumulator
        val newValue = absolute.coerceIn(0f, getMaxValue().toFloat())

        val hasDelta: Boolean = absolute == newValue
        val changed = newValue - getValue()
        val consumedInt = Math.round(changed)
        setValue(getValue() + consumedInt)
        accumulator = changed - consumedInt
        val consumed = changed
        return if (hasDelta) delta else consumed
    }
    /**
     * Scrolls by the distance from the current position, so a target of 50 from 20 animates by 30.
     */
    suspend fun animateScrollTo(value: Int, animationSpec: RequestFactory4 = AnimationSpec5()) {
        ScrollExtensions.animateScrollBy(this, (value - getValue()).toFloat(), animationSpec)
    }

    fun getMaxValue(): Int = max.getIntValue()

    fun getValue(): Int = value.getIntValue()
    fun setOffset(offset: Int) {
        this._viewportPx.writeInt(offset)
    }

    /**
     * If max drops to 40 while the position is 55, the position becomes 40; the snapshot scope is
     * closed in finally even if setValue throws.
     */
    fun setMaxValue(value: Int) {
        max.writeInt(value)
        val companion = ntn.e
        val currentSnapshot = companion.d()
        val oldObserver = currentSnapshot?.g()
        val closeScope = companion.e(currentSnapshot)
        try {
            if (getValue() > value) {
                setValue(value)
            }
        } finally {
            companion.j(currentSnapshot, closeScope, oldObserver)
        }
    }

    fun setValue(value: Int) {
        this.value.writeInt(value)
    }

    fun setMinValue(value: Int) {
        this._maxPx.writeInt(value)
    }

    companion object {
        /**
         * restore builds a fresh instance, so max returns to Int.MAX_VALUE and accumulator to
         * zero.
         */
        val SAVER = SaverFactory.create(
            save = { it.getValue() },
            restore = { i9m(it) }
        )
    }
}
