/*
 * Wraps a single expression so it can be hashed, compared by evaluated value, and converted to and
 * from JSON through the built-in parser component. Its hash is computed on first use and then
 * cached. Writing and reading JSON both go through the same r0 entry.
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

class HashableExpression(
    @JvmField val expression: Expression<*>,
) : JSONSerializable, Hashable {
    private var hashCache: Int? = null

    /**
     * Evaluates each side with its own resolver and compares the two results; a null other is
     * never equal.
     */
    fun equalsEvaluated(
        other: HashableExpression?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        return when {
            other == null -> false
            else -> expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
        }
    }

    override fun hash(): Int {
        return hashCache ?: run {
            // Mixes the class hash with the expression's hash; later calls return the cached value
            // without recomputing it.
            val result = HashableExpression::class.hashCode() + expression.hashCode()
            hashCache = result
            result
        }
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.r0().value.serialize(builtInParsingContext, this)

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> HashableExpression =
            { env, data -> fromJson(env, data) }

        fun fromJson(componentContext: ParsingEnvironment, data: JSONObject):
            HashableExpression = builtInParserComponent.r0().value
            .deserialize(componentContext, data)
    }
}
