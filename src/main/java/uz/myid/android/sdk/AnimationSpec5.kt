/*
 * Holds an animation's factor, duration in milliseconds and optional payload, and builds a
 * VectorizedAnimation from them with a converter.
 */
package uz.myid.android.sdk

class AnimationSpec5<T>(
    val factor: Float = 1f,
    val durationMs: Float = 1500f,
    val payload: Any? = null,
) : AnimationSpec2<T> {
    override fun <V : AnimationVector> vectorize(converter: Request3<T, V>): VectorizedAnimation<V> {
        return VectorizedAnimation(factor, durationMs, AnimationSpecs.convert(converter, payload))
    }

    override fun equals(other: Any?): Boolean {
        return ((other is AnimationSpec5<*>) &&
            other.factor == factor && other.durationMs == durationMs
            && other.payload == payload)
    }

    /**
     * Mixes the same three values that equals compares, so equal specs give equal hashes; a null
     * payload hashes to 0.
     */
    override fun hashCode(): Int =
        (payload.hashCode() * 31 + factor.hashCode()) * 31 + durationMs.hashCode()
}
