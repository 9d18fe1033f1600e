/*
 * Describes a fade through four expression-valued parameters and routes JSON reading and writing
 * through the built-in parser component. Identity hashing works on the expression objects
 * themselves and is cached after the first call. isEquivalentTo instead compares evaluated values,
 * each side under its own resolver. The companion holds the default expressions and a CREATOR
 * function that leads to fromJson.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

@Suppress("unused")
class FadeTransition internal constructor(
    @JvmField val startValue: Expression<Double>,
    val duration: Expression<Long>,
    val interpolator: Expression<EasingType>,
    val startDelay: Expression<Long>
): JSONSerializable, Hashable {
    /**
     * Null until hash() first runs. After that, hash() returns this value without recomputing it.
     */
    private var _hash: Int? = null

    override fun hash(): Int {
        _hash?.let { return@hash it }
        // This is a plain sum, so swapping two expressions between fields yields the same hash.
        val result = FadeTransition::class.hashCode() +
            startValue.hashCode() +
            duration.hashCode() +
            interpolator.hashCode() +
            startDelay.hashCode()
        _hash = result
        return result
    }

    /**
     * Returns false for null. Otherwise it evaluates each pair and stops at the first pair of
     * values that differ. Different expression objects that resolve to equal values count as
     * equivalent.
     */
    fun isEquivalentTo(other: FadeTransition?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        if (!(startValue.evaluate(resolver) == other.startValue.evaluate(otherResolver))) {
            return false
        }
        if (!(duration.evaluate(resolver) == other.duration.evaluate(otherResolver))) {
            return false
        }
        if (!(interpolator.evaluate(resolver) == other.interpolator.evaluate(otherResolver))) {
            return false
        }
        if (!(startDelay.evaluate(resolver) == other.startDelay.evaluate(otherResolver))) {
            return false
        }
        return true
    }

    override fun writeToJSON(): JSONObject {
        // Uses the serializer from f3() with the built-in parsing context, not a caller-supplied
        // environment.
        return getBuiltInParserComponent().f3().value.serialize(getBuiltInParsingContext(), this)
    }

    internal companion object {
        /**
         * The defaults are a start value of 0.0, a duration of 200, ease-in-out interpolation and
         * a start delay of 0.
         */
        @JvmField val DEFAULT_START_VALUE: Expression<Double> = Expression.constant(0.0)
        @JvmField val DEFAULT_DURATION: Expression<Long> = Expression.constant(200L)
        @JvmField val DEFAULT_INTERPOLATOR: Expression<EasingType> = Expression.constant(EasingType.EASE_IN_OUT)
        @JvmField val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(0L)
        /**
         * Factory form of fromJson for callers that take a (ParsingEnvironment, JSONObject)
         * function.
         */
        @JvmField val CREATOR: Function2<ParsingEnvironment, JSONObject, FadeTransition> = { env, json ->
            fromJson(env, json)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): FadeTransition {
            // Reads through the same f3() entry that writeToJSON writes with.
            return getBuiltInParserComponent().f3().value.deserialize(env, json)
        }
    }

}
