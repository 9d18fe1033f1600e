/*
 * Describes a scale animation as six expressions (interpolator, two pivots, scale, start delay and
 * an enabled flag) and converts it to and from JSON through the built-in parser component's v5
 * entry. hash() adds the expression hash codes to the class hash and caches the sum on first call.
 * isEquivalent instead compares the values the expressions evaluate to.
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

internal class ScaleTransition(
    @JvmField
    public val interpolator: Expression<EasingType>,
    @JvmField
    public val pivotX: Expression<Double>,
    @JvmField
    public val pivotY: Expression<Double>,
    @JvmField
    public val scale: Expression<Double>,
    @JvmField
    public val startDelay: Expression<Double>,
    @JvmField
    public val isEnabled: Expression<Boolean>,
) : JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.v5().value.serialize(builtInParsingContext, this)
    }

    /**
     * The cache is never reset; all fields are vals, so the first sum stays valid. An Int sum that
     * overflows simply wraps.
     */
    override fun hash(): Int {
        hashCodeCache?.let {
            return it
        }
        val hash = ScaleTransition::class.hashCode() + interpolator.hashCode() + pivotX.hashCode() + pivotY.hashCode() +
            scale.hashCode() + startDelay.hashCode() + isEnabled.hashCode()
        hashCodeCache = hash
        return hash
    }

    private var hashCodeCache: Int? = null

    public companion object {

        /**
         * A function value that delegates to fromJson.
         */
        public val CREATOR: (ParsingEnvironment, JSONObject) -> ScaleTransition = { env: ParsingEnvironment,
                                  jsonObject: JSONObject ->
            fromJson(env, jsonObject)
        }

        public fun fromJson(
            env: ParsingEnvironment,
            jsonObject: JSONObject
        ): ScaleTransition {
            return builtInParserComponent.v5().value.deserialize(env, jsonObject)
        }

        private val DEFAULT_INTERPOLATOR = Expression.constant(EasingType.EASE_IN_OUT)
        private val DEFAULT_PIVOT_X = Expression.constant(1.0)
        private val DEFAULT_PIVOT_Y = Expression.constant(1.0)
        private val DEFAULT_SCALE = Expression.constant(1.0)
        private val DEFAULT_START_DELAY = Expression.constant(1.0)
        private val DEFAULT_IS_ENABLED = Expression.constant(false)
    }

    /**
     * Evaluates this transition's expressions with resolver and the other's with otherResolver, so
     * different expressions still match when their results agree. A null other gives false, and
     * evaluation stops at the first mismatch.
     */
    public fun isEquivalent(
        other: ScaleTransition?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        other ?: return false

        return (this.interpolator.evaluate(resolver) == other.interpolator.evaluate(otherResolver)) &&
            (this.pivotX.evaluate(resolver) == other.pivotX.evaluate(otherResolver)) &&
            (this.pivotY.evaluate(resolver) == other.pivotY.evaluate(otherResolver)) &&
            (this.scale.evaluate(resolver) == other.scale.evaluate(otherResolver)) &&
            (this.startDelay.evaluate(resolver) == other.startDelay.evaluate(otherResolver)) &&
            (this.isEnabled.evaluate(resolver) == other.isEnabled.evaluate(otherResolver))
    }
}
