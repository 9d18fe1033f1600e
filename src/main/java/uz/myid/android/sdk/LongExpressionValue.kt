/*
 * Wraps an Expression<Long> so it can be compared by evaluated value, hashed and converted to and
 * from JSON. Both writeToJSON and parse go through the same built-in serializer entry, so output
 * from one is input for the other.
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

class LongExpressionValue(
    val expression: Expression<Long>,
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so the same expression can compare equal or
     * not depending on the contexts. A null other gives false.
     */
    fun isValueEqual(
        other: LongExpressionValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false

        return expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
    }

    /**
     * Holds the hash after the first hash() call so later calls skip recomputation.
     */
    private var cachedHash: Int? = null
    override fun hash(): Int {
        cachedHash?.let { return it }

        // Combines the class hash with the expression's hash.
        val localHash = LongExpressionValue::class.hashCode() + expression.hashCode()

        cachedHash = localHash

        return localHash
    }

    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().M9().value
            .serialize(getBuiltInParsingContext(), this)

    companion object {

        // Adapts parse into a function value taking an environment and JSON.
        private val PARSER_FUNCTION: (
            ParsingEnvironment, JSONObject,
        ) -> LongExpressionValue =
            { env, json -> parse(env, json) }

        fun parse(env: ParsingEnvironment, json: JSONObject): LongExpressionValue {
            return getBuiltInParserComponent().M9().value.deserialize(env, json)
        }
    }
}
