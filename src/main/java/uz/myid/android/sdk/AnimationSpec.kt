/*
 * Holds an animation's duration, easing and start delay as expressions that are resolved only when
 * two specs are compared. Equivalence evaluates all three fields with one resolver per side.
 * hash() caches the sum of the class and field hashes on its first call. JSON parsing and
 * serialization both go through the built-in parser component's O1() entry.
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

class AnimationSpec(
    val duration: Expression<Long>,
    val interpolator: Expression<EasingType>,
    val startDelay: Expression<Long>,
) : JSONSerializable, Hashable {
    /**
     * Compares resolved values rather than expressions, so specs built differently still match
     * when both resolvers yield equal duration, easing and delay; null never matches.
     */
    fun isEquivalentTo(other: AnimationSpec?, selfResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return this.duration.evaluate(selfResolver) == other.duration.evaluate(otherResolver) &&
                this.interpolator.evaluate(selfResolver) == other.interpolator.evaluate(otherResolver) &&
                this.startDelay.evaluate(selfResolver) == other.startDelay.evaluate(otherResolver)
    }

    private var hashCache: Int? = null
    /**
     * Only the expression objects are hashed, and the sum is kept in hashCache so later calls skip
     * the work.
     */
    override fun hash(): Int {
        return hashCache ?: (
                AnimationSpec::class.hashCode() +
                        duration.hashCode() +
                        interpolator.hashCode() +
                        startDelay.hashCode()
                ).also { hashCache = it }
    }
    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().O1().value.serialize(getBuiltInParsingContext(), this)

    companion object {
        val DEFAULT_DURATION = Expression.constant(200L)
        val DEFAULT_INTERPOLATOR = Expression.constant(EasingType.EASE_IN_OUT)
        val DEFAULT_START_DELAY = Expression.constant(0L)
        val CREATOR: (ParsingEnvironment, JSONObject) -> AnimationSpec = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): AnimationSpec =
            getBuiltInParserComponent().O1().value.parse(env, json)
    }
}
