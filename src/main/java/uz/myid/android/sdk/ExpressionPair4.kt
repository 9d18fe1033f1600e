/*
 * Pairs a DivBorder with an integer expression, and supports resolver-based equivalence, a cached
 * hash and JSON round trips through the built-in parser component.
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

class ExpressionPair4(
    @JvmField val subject: DivBorder,
    @JvmField val expression: Expression<Int>
) : JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; the value is then reused.
     */
    private var hashCache: Int? = null

    fun isEquivalentTo(
        other: ExpressionPair4?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Expressions are compared by evaluated value, each with its own resolver, so pairs whose
        // expressions resolve to the same integer count as equivalent.
        if (other == null)
            return false
        return subject.isEquivalentTo(other.subject, resolver, otherResolver) &&
                expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        // The expression contributes its hashCode() rather than an evaluated value.
        val result = ExpressionPair4::class.hashCode() + subject.hash() + expression.hashCode()
        hashCache = result
        return result
    }

    /**
     * Serialization and parse both use the same P0() value.
     */
    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().P0().value.serialize(getBuiltInParsingContext(), this)

    companion object {
        fun parse(env: ParsingEnvironment, json: JSONObject): ExpressionPair4 =
            getBuiltInParserComponent().P0().value.deserialize(env, json)

        @JvmField
        val FROM_JSON = { env: ParsingEnvironment, json: JSONObject ->
            parse(env, json)
        }
    }
}
