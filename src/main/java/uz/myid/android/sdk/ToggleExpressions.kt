/*
 * Holds a toggle's enabled, checked and value expressions plus a fixed tag. JSON writing and
 * parsing are handed to one component of builtInParserComponent. equalsWithResolvers compares
 * evaluated values, while hash combines the expression objects themselves and keeps the result
 * after the first call.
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

public class ToggleExpressions(
    @JvmField public val enabled: Expression<Boolean>,
    @JvmField public val checked: Expression<Boolean>,
    @JvmField public val value: Expression<String>,
    @JvmField public val tag: String
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so toggles with different expressions compare
     * equal when their values match. Because && short-circuits, evaluation stops at the first
     * difference, and a null other gives false.
     */
    public fun equalsWithResolvers(
        other: ToggleExpressions?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null)
            return false

        return enabled.evaluate(resolver) == other.enabled.evaluate(otherResolver) &&
            checked.evaluate(resolver) == other.checked.evaluate(otherResolver) &&
            value.evaluate(resolver) == other.value.evaluate(otherResolver) &&
            tag == other.tag
    }

    /**
     * Set on the first hash call and never cleared, since every field it covers is a val.
     */
    private var cachedHash: Int? = null
    public override fun hash(): Int {
        val cachedHash = cachedHash
        if (cachedHash != null) {
            return cachedHash
        } else {
            // This is an unordered sum, so swapping the enabled and checked expressions gives the
            // same hash. Overflow wraps within Int.
            val hashCode =
                ToggleExpressions::class.hashCode() +
                enabled.hashCode() +
                checked.hashCode() +
                value.hashCode() +
                tag.hashCode()

            this.cachedHash = hashCode

            return hashCode
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.F4.value.writeToJson(builtInParsingContext, this)
    }

    public companion object {
        @JvmField
        public val DEFAULT_FALSE: Expression<Boolean> = Expression.constant(false)

        @JvmField
        public val CREATOR: (ParsingEnvironment, JSONObject) -> ToggleExpressions =
            { env, json -> parse(env, json) }

        public fun parse(env: ParsingEnvironment, json: JSONObject): ToggleExpressions {
            return builtInParserComponent.F4.value.parse(env, json)
        }
    }
}
