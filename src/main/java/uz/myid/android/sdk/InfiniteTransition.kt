/*
 * Drives a set of animations from one frame-clock loop and exposes, as observable state, whether
 * they are running and whether any of them is still unfinished. Animations join through
 * addAnimation. On each frame, the effect launched by Run computes a play time from startTime,
 * scaled by the duration scale, and passes it to onFrame, which advances every animation and
 * recomputes the unfinished flag. AnimationState holds one animated value and rebases its own play
 * time on the first frame after a reset, a target change or a snap. When the duration scale is
 * zero, the loop snaps every animation to its end value and waits for a positive scale.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class InfiniteTransition(val label: String) {

    /**
     * Growable stack of the animations, backed by a 16-slot array; only the first size() slots are
     * ever read, so the null padding beyond them is never cast.
     */
    private val animations =
        NodeChainStack<InfiniteTransition.AnimationState<*, *>?>(arrayOfNulls(16), 0)

    /**
     * Long.MIN_VALUE marks that no frame has been seen yet, so the first frame in Run's loop sets
     * the base time and resets every animation.
     */
    private var startTime = Long.MIN_VALUE

    /**
     * Set true when an animation is added or retargeted and cleared by each
     * AnimationState.onFrame, so it stays true only until the next frame is processed.
     */
    private val running = ComposeStateHelper.mutableStateOf(false)

    /**
     * Starts true so that Run launches its frame loop before any frame has been processed.
     */
    private val unfinished = ComposeStateHelper.mutableStateOf(true)

    fun addAnimation(animation: InfiniteTransition.AnimationState<*, *>) {
        animations.push(animation)
        setRunning(true)
    }

    fun isRunning(): Boolean = running.getValue()

    fun isUnfinished(): Boolean = unfinished.getValue()

    fun onFrame(frameTime: Long) {
        // Stays true only if every animation is finished after this frame; with one finished and
        // one still running it becomes false, and the stored unfinished state becomes true.
        var unfinished = true
        var i = 0
        val animations = animations
        val content = animations.content
        val size = animations.size()
        while (i < size) {
            // The loop stops at size, so the cast never meets the unused null slots.
            val animation = content[i] as InfiniteTransition.AnimationState<*, *>
            if (!animation.isFinished()) {
                // Finished animations are skipped, so their value stays at its last frame until
                // updateTargets clears finished.
                animation.onFrame(frameTime)
            }
            if (!animation.isFinished()) {
                unfinished = false
            }
            i++
        }
        setUnfinished(!unfinished)
    }

    fun removeAnimation(animation: InfiniteTransition.AnimationState<*, *>) {
        animations.remove(animation)
    }

    fun Run(composer: Composer2, i: Int) {
        val lt = composer.startRestartGroup(-318043801)
        var dirty = i
        // When neither of the two bits for this argument is set, the instance is compared with the
        // one from the last composition, giving 4 for changed and 2 for unchanged.
        if ((i and 6) == 0) {
            dirty = (if (lt.changedInstance(this)) 4 else 2) or i
        }
        if (lt.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    -318043801,
                    dirty,
                    -1,
                    "androidx.compose.animation.core.InfiniteTransition.run (InfiniteTransition.kt:164)"
                )
            }
            // Remembered state holding an optional frame time source; while it holds null, the
            // clock's own frame time is used.
            var remembered = lt.rememberedValue()
            if (remembered === Composer2.Companion.empty()) {
                remembered = ComposeStateHelper.mutableStateOf<State<Long>?>(null)
                lt.updateRememberedValue(remembered)
            }
            val frameTimeOverride = remembered as MutableValueHolder2<State<Long>?>
            // The frame loop is composed only while something is unfinished or running; once both
            // are false, the effect leaves composition and its loop is cancelled.
            if (isUnfinished() || isRunning()) {
                lt.startReplaceGroup(-144841960)
                val invalid = lt.changedInstance(this)
                var value = lt.rememberedValue()
                // The effect lambda is rebuilt only on first composition or when this instance has
                // changed.
                if (invalid || value === Composer2.Companion.empty()) {
                    // Drives all animations from frame callbacks and waits while the duration scale is zero.
                    val effect: suspend CoroutineScope.() -> Unit = {
                        var durationScale = 1.0f
                        while (true) {
                            FrameClocks.withInfiniteAnimationFrameNanos { frameTime ->
                                val override = frameTimeOverride.getValue()
                                val currentTime = if (override != null) override.getValue() else frameTime
                                // Restart timing on the first frame or when the duration scale changed.
                                if (startTime == Long.MIN_VALUE ||
                                    durationScale != DurationScales.durationScale(coroutineContext)
                                ) {
                                    // The base time comes from the clock's frame time; resetting
                                    // each animation makes it rebase its own play time on its next
                                    // onFrame call.
                                    startTime = frameTime
                                    val content = animations.content
                                    val size = animations.size()
                                    for (index in 0 until size) {
                                        (content[index] as InfiniteTransition.AnimationState<*, *>).reset()
                                    }
                                    durationScale = DurationScales.durationScale(coroutineContext)
                                }
                                // A zero scale means animations are turned off, so every value
                                // jumps to its end and is armed to restart when frames resume.
                                if (durationScale == 0.0f) {
                                    val content = animations.content
                                    val size = animations.size()
                                    for (index in 0 until size) {
                                        (content[index] as InfiniteTransition.AnimationState<*, *>).snapToEnd()
                                    }
                                } else {
                                    // Play time is elapsed time divided by the scale; for example,
                                    // 1,000,000 ns elapsed at scale 2.0 gives 500,000.
                                    onFrame(((currentTime - startTime) / durationScale).toLong())
                                }
                            }
                            // After a zero-scale frame, the loop suspends until the scale turns
                            // positive instead of running every frame; the next frame then sees
                            // the changed scale and restarts timing.
                            if (durationScale == 0.0f) {
                                val durationFlow =
                                    ComposeStateHelper.snapshotFlow { DurationScales.durationScale(coroutineContext) }
                                FlowOps.first(durationFlow) { it > 0.0f }
                            }
                        }
                    }
                    value = effect
                    lt.updateRememberedValue(value)
                }
                // Keyed on this transition, so a new instance cancels the loop and launches it
                // again.
                ComposeEffects.launchedEffect(this, value as suspend CoroutineScope.() -> Unit, lt, dirty and 14)
                lt.endReplaceGroup()
            } else {
                // An empty group under a different key keeps this branch's slot structure distinct
                // from the effect branch.
                lt.startReplaceGroup(-143455237)
                lt.endReplaceGroup()
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd()
            }
        } else {
            lt.skipToGroupEnd()
        }
        // A non-null scope is rerun by calling Run again with the low bit of the original flags
        // set.
        val updateScope = lt.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope { composer2, _ ->
                Run(composer2, ChangedFlags.updateChangedFlags(i or 1))
            }
        }
    }

    fun setRunning(value: Boolean) {
        running.setValue(value)
    }

    fun setUnfinished(value: Boolean) {
        unfinished.setValue(value)
    }

    /**
     * One animated value inside the transition; its current value is Compose state, so readers see
     * each frame's update.
     */
    inner class AnimationState<T, V : AnimationVector?>(
        initialValue: T,
        targetValue: T,
        typeConverter: TwoWayConverter<T, V>,
        animationSpec: AnimationSpec<T?>,
        val label: String
    ) : State<T> {
        private val typeConverter: TwoWayConverter<T, V>
        private var initialValue: T
        private var targetValue: T
        private val valueState: MutableValueHolder2<T>
        private var spec: AnimationSpec<T?>
        /**
         * Combines the spec with the converter and the start and end values; it is rebuilt
         * whenever the targets change.
         */
        private var animationSpec: SpecWrapper<T, V>

        /** Frame time at which the current run started.  */
        private var playTimeOffset: Long = 0L

        /** Whether the animation is running and waiting for the first frame.  */
        private var pendingStart: Boolean = false

        /**
         * Marks whether the animation has run to its duration
         */
        private var finished: Boolean = false

        init {
            this.typeConverter = typeConverter
            this.initialValue = initialValue
            this.targetValue = targetValue
            valueState = ComposeStateHelper.mutableStateOf(initialValue)
            spec = animationSpec
            this.animationSpec = SpecWrapper(spec, typeConverter, this.initialValue, this.targetValue)
        }

        /**
         * Jumps to the spec's end value and arms pendingStart so the next onFrame restarts the
         * play time from zero.
         */
        fun snapToEnd() {
            set(animationSpec.endValue())
            pendingStart = true
        }

        fun updateTargets(initialValue: T, targetValue: T, animationSpec: AnimationSpec<T?>) {
            this.initialValue = initialValue
            this.targetValue = targetValue
            this.spec = animationSpec
            this.animationSpec = SpecWrapper(animationSpec, typeConverter, initialValue, targetValue)
            // Marks the whole transition as running so that Run keeps the frame loop active for
            // the new targets.
            this@InfiniteTransition.setRunning(true)
            this.finished = false
            // Just set the flag to restart animation. Defer actual start until the animation gets
            // the 1st frame.
            pendingStart = true
        }

        fun getInitialValue(): T? {
            return initialValue
        }

        fun getTargetValue(): T? {
            return targetValue
        }

        override fun getValue(): T {
            return valueState.getValue()
        }

        fun isFinished(): Boolean {
            return finished
        }

        /**
         * On the first frame after a reset at time 1000, the offset becomes 1000 and play time is
         * 0; a later frame at 1016 gives play time 16.
         */
        fun onFrame(frameTime: Long) {
            // Clearing running here means the flag stays true only until the first frame after an
            // add or a retarget.
            this@InfiniteTransition.setRunning(false)
            if (pendingStart) {
                pendingStart = false
                playTimeOffset = frameTime
            }
            val playTime = frameTime - playTimeOffset
            set(animationSpec.valueAt(playTime))
            // Once the spec reports finished at this play time, the transition stops advancing
            // this animation.
            finished = animationSpec.isFinishedAt(playTime)
        }

        fun reset() {
            // Only arms the restart; the value stays as it is until the next frame sets it.
            pendingStart = true
        }

        fun set(value: T) {
            valueState.setValue(value)
        }
    }

    companion object {
        const val BASE_SIZE: Int = 8
    }
}
