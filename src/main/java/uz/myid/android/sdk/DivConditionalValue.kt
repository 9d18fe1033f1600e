/*
 * Holds an enabled flag, start and end expressions and a tag. It is read from and written to JSON
 * through the built-in div parser component. equalsResolved compares two instances by their
 * evaluated values, while hash works on the unevaluated expressions and keeps the result after the
 * first call.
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

class DivConditionalValue(
    val enabled: Expression<Boolean>,
    val start: Expression<*>,
    val end: Expression<*>,
    val tag: String
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so instances built from different expressions
     * still match when they resolve to equal values and an equal tag.
     */
    fun equalsResolved(other: DivConditionalValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // A null other is never equal, and nothing is evaluated.
        other ?: return false
        return enabled.evaluate(resolver) == other.enabled.evaluate(otherResolver) &&
                start.evaluate(resolver) == other.start.evaluate(otherResolver) &&
                end.evaluate(resolver) == other.end.evaluate(otherResolver) &&
                tag == other.tag
    }

    /**
     * Never reset, which holds because every field is a val, so the first computed hash stays
     * correct.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let { return it }
        // The parts are added, not mixed, so swapping start and end gives the same hash.
        val result = (DivConditionalValue::class.hashCode() + enabled.hashCode() + start.hashCode() + end.hashCode() + tag.hashCode())
        cachedHash = result
        return result
    }

    companion object {
        val DEFAULT_VALUE: Expression<Boolean> = Expression.constant(false)

        /**
         * Lets generic parsing code build instances from a JSON object by delegating to fromJson.
         */
        val CREATOR: (env: ParsingEnvironment, it: JSONObject) -> DivConditionalValue = { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivConditionalValue {
            return getBuiltInParserComponent().L4().value.a(env, json)
        }
    }

    /**
     * Serialization goes through the same parser-component entry as fromJson, so reading and
     * writing stay in step.
     */
    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().L4().value.b(getBuiltInParsingContext(), this)
    }
}
