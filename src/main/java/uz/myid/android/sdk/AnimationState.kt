/*
 * Holds an animated value together with its velocity, frame timing and running flag. The value
 * sits in a state holder, while velocity is kept as a vector and turned back into T through
 * typeConverter.
 */
package uz.myid.android.sdk

public class AnimationState<T, V : Request16>(
    public val typeConverter: Request3<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false
) : State<T> {

    private val valueState = mutableStateOf2(initialValue)

    /**
     * Copies the given vector so that outside changes cannot alter it; when none is given, it
     * builds a zero vector from the initial value.
     */
    public var velocityVector: V =
        initialVelocityVector?.copyVector() ?: zeroVectorFrom(typeConverter, initialValue)
    public var lastFrameTimeNanos: Long = lastFrameTimeNanos
    public var finishedTimeNanos: Long = finishedTimeNanos
    public var isRunning: Boolean = isRunning
    override val value: T
        get() = valueState.getValue()

    public fun getVelocity(): T = typeConverter.convertFromVector().invoke(velocityVector)

    public fun setValue(newValue: T) {
        valueState.setValue(newValue)
    }

    override fun toString(): String {
        return "AnimationState(value=$value, velocity=${getVelocity()}, isRunning=$isRunning, " +
            "lastFrameTimeNanos=$lastFrameTimeNanos, finishedTimeNanos=$finishedTimeNanos)"
    }
}
