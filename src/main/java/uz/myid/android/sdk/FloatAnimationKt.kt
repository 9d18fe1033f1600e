/*
 * Scroll helpers that drive a ScrollableState inside its scroll block and return the distance it
 * actually consumed, or just wait for scroll access.
 */
package uz.myid.android.sdk

suspend fun ScrollableState.animateFloatTo(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>
) : Float {
    val lastValue = FloatRef()
    scroll {
        animate(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = animationSpec
        ) { value, _ ->
            lastValue.value += dragBy(value - lastValue.value)
        }
    }
    return lastValue.value
}

suspend fun ScrollableState.snapFloatTo(value: Float) : Float {
    val lastValue = FloatRef()
    scroll {
        lastValue.value = dragBy(value)
    }
    return lastValue.value
}

suspend fun ScrollableState.waitForIdle(
    scrollPriority: MutatePriority = MutatePriority.Default
) {
    scroll(scrollPriority) {}
}
