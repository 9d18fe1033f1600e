/*
 * Describes a scale transition whose six properties are expressions, and lets callers compare it,
 * hash it and convert it to and from JSON. Equivalence evaluates every expression against each
 * side's own resolver, so two instances built from different expression objects can still match.
 * The hash uses the expression objects themselves, not their values, and is cached after the first
 * call. Reading and writing JSON both delegate to the serializer returned by
 * builtInParserComponent.D6().
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivScaleTransition(
    val duration: Expression<Long>,
    val interpolator: Expression<EasingType>,
    val pivotX: Expression<Double>,
    val pivotY: Expression<Double>,
    val scale: Expression<Double>,
    val startDelay: Expression<Long>
) : JSONSerializable, Hashable {

    // Cached result of hash()
    private var _hash: Int? = null

    /**
     * Returns false for a null other. Otherwise each pair of properties is evaluated with its own
     * resolver and compared with ==, and && stops at the first mismatch, so later expressions are
     * not evaluated.
     */
    fun isEquivalentTo(other: DivScaleTransition?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean = when {
        other == null -> false
        else -> duration.evaluate(resolver) == other.duration.evaluate(otherResolver) &&
            interpolator.evaluate(resolver) == other.interpolator.evaluate(otherResolver) &&
            pivotX.evaluate(resolver) == other.pivotX.evaluate(otherResolver) &&
            pivotY.evaluate(resolver) == other.pivotY.evaluate(otherResolver) &&
            scale.evaluate(resolver) == other.scale.evaluate(otherResolver) &&
            startDelay.evaluate(resolver) == other.startDelay.evaluate(otherResolver)
    }

    override fun hash(): Int {
        _hash?.let {
            return it
        }
        // Sum of the class hash and the six expression hashes. Addition ignores order, so swapping
        // the pivotX and pivotY expressions yields the same value. The fields are val, so the
        // cached result is computed once and reused.
        val hash = DivScaleTransition::class.hashCode() + duration.hashCode() + interpolator.hashCode() +
            pivotX.hashCode() + pivotY.hashCode() + scale.hashCode() + startDelay.hashCode()
        _hash = hash
        return hash
    }

    companion object {
        /**
         * Constant defaults for each property, such as a 0.5 pivot on both axes and a scale of
         * 0.0. Nothing in this class applies them itself.
         */
        val DEFAULT_DURATION = Expression.Companion.constant(200L)
        val DEFAULT_INTERPOLATOR = Expression.Companion.constant(EasingType.EASE_IN_OUT)
        val DEFAULT_PIVOT_X = Expression.Companion.constant(0.5)
        val DEFAULT_PIVOT_Y = Expression.Companion.constant(0.5)
        val DEFAULT_SCALE = Expression.Companion.constant(0.0)
        val DEFAULT_START_DELAY = Expression.Companion.constant(0L)

        /**
         * Wraps fromJson as a function value for callers that take a parser as a parameter.
         */
        val FACTORY: (ParsingEnvironment, JSONObject) -> DivScaleTransition = { env, json -> fromJson(env, json) }

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): DivScaleTransition {
            return builtInParserComponent.D6().value.deserialize(env, json)
        }
    }

    /**
     * Uses the same serializer as fromJson, with the built-in parsing context rather than a
     * caller's environment.
     */
    override fun writeToJSON(): JSONObject = builtInParserComponent.D6().value.serialize(builtInParsingContext, this)
}
