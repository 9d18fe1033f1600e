/*
 * Describes a border and shadow that apply under an optional boolean expression, and plugs into
 * the div JSON and hashing interfaces. Parsing and writing both go through the same serializer
 * taken from builtInParserComponent. Equality evaluates each side's condition with that side's own
 * resolver, so two instances built from different expressions can compare equal when they resolve
 * to the same value.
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

class ConditionalBorder(
    val condition: Expression<Boolean>? = null,
    val border: BorderShape? = null,
    val shadow: BorderShape? = null,
) : JSONSerializable, Hashable {

    /**
     * Holds the first result of hash() so later calls skip recomputing it.
     */
    private var hashCache: Int? = null

    fun equalsWithResolvers(
        other: ConditionalBorder?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false

        // A null border or shadow on this side matches only a null one on the other side. Two
        // absent conditions compare as null == null, which is true.
        return condition?.evaluate(resolver) == other.condition?.evaluate(otherResolver) &&
                border?.equalsWithResolvers(other.border, resolver, otherResolver)
                    ?: (other.border == null) &&
                        shadow?.equalsWithResolvers(
                            other.shadow,
                            resolver,
                            otherResolver
                        ) ?: (other.shadow == null)
    }

    override fun hash(): Int {
        val hash = hashCache
        if (hash != null) return hash

        // Sums the parts rather than multiplying them, so field order does not change the result.
        // The condition uses its own hashCode, while border and shadow use their hash().
        var result = ConditionalBorder::class.hashCode()
        result += condition?.hashCode() ?: 0
        result += border?.hash() ?: 0
        result += shadow?.hash() ?: 0
        hashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.D9().value.serializeWrapContent(builtInParsingContext, this)

    companion object {

        // Exposes parse as a function value for callers that take a parser lambda.
        val parser: (env: ParsingEnvironment, json: JSONObject) -> ConditionalBorder = { env, it ->
            ConditionalBorder.parse(env, it)
        }

        fun parse(env: ParsingEnvironment, json: JSONObject): ConditionalBorder {
            return builtInParserComponent.D9().value.deserializeWrapContent(env, json)
        }
    }
}
