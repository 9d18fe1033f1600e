/*
 * Makes a base vectorized spec loop forever: isLooping is true and the duration is Long.MAX_VALUE.
 * Each value or velocity query first maps the play time into one iteration with repeatedPlayTime,
 * then asks the base spec. The start delay is added to the play time before the time is split into
 * iterations. Once past the first iteration, the base spec gets the velocity from the end of that
 * iteration instead of the caller's initial velocity.
 */
package uz.myid.android.sdk

internal class RepeatingAnimationSpec<V : AnimationVector>(
    private val baseSpec: VectorizedSpec<V>,
    private val repeatMode: RepeatMode,
    delayMillis: Long
) : Response2<V> {

    /**
     * One iteration is the base delay plus the base duration in nanos, e.g. 100 ms + 200 ms gives
     * 300,000,000.
     */
    private val iterationNanos: Long =
        (baseSpec.getDelayMillis() + baseSpec.getDurationMillis()) * 1_000_000L

    private val delayNanos = delayMillis * 1_000_000L

    override val isLooping: Boolean
        get() = true

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        Long.MAX_VALUE

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val repeatedPlayTime = repeatedPlayTime(playTimeNanos)
        val effectiveVelocity =
            lastIterationValue(playTimeNanos, initialValue, initialVelocity, targetValue)
        return baseSpec.getValueFromNanos(
            repeatedPlayTime, initialValue, targetValue, effectiveVelocity
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val repeatedPlayTime = repeatedPlayTime(playTimeNanos)

        val effectiveVelocity =
            lastIterationValue(playTimeNanos, initialValue, initialVelocity, targetValue)

        return baseSpec.getVelocityFromNanos(
            repeatedPlayTime, initialValue, targetValue, effectiveVelocity
        )
    }

    private fun repeatedPlayTime(playTimeNanos: Long): Long {
        // Return 0 at all times if playtime is less than the delay
        if (playTimeNanos + delayNanos <= 0) return 0
        // Add back the delayNanos, and calculate how many iterations we are into the animation

        val totalPlayTime = playTimeNanos + delayNanos

        // With 300 ms iterations in a non-Restart mode, 700 ms is iteration 2 (even), giving 100
        // ms. 400 ms is iteration 1 (odd), giving 2 * 300 - 400 = 200 ms, so that iteration counts
        // down.
        val iteration = totalPlayTime / iterationNanos
        // Outside Restart mode, odd-numbered iterations play backwards
        val totalRepeatedPlayTime =
            if (repeatMode == RepeatMode.Restart || iteration % 2 == 0L) {
                totalPlayTime - iteration * iterationNanos
            } else {
                (iteration + 1) * iterationNanos - totalPlayTime
            }
        return totalRepeatedPlayTime
    }

    private fun lastIterationValue(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        // After the first iteration, the base spec's velocity at time iterationNanos - delayNanos
        // becomes the starting velocity.
        if (playTimeNanos + delayNanos > iterationNanos) {
            val lastIterationPlayTimeNanos = iterationNanos - delayNanos
            return baseSpec.getVelocityFromNanos(
                lastIterationPlayTimeNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        }
        return initialVelocity
    }
}
