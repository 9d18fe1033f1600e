/*
 * Wraps an integer expression so it can be compared by resolved value, hashed, and converted to
 * and from JSON. Both parsing and writing go through the parser object that
 * builtInParserComponent.t7() exposes, and FACTORY reaches parseValue through ValueCreator.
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

class IntExpressionValue(
    @JvmField val value: Expression<Int>
) : JSONSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Each side is evaluated with its own resolver, so expressions that look different can still
     * match when they resolve to the same Int, and a null other gives false.
     */
    fun resolveValue(other: IntExpressionValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return this.value.evaluate(resolver) == other.value.evaluate(otherResolver)
    }

    override fun hash(): Int {
        val cache = cachedHash
        if (cache != null) return cache
        // Adding the class hash keeps this value's hash apart from a bare hash of the same
        // expression, and later calls return the cached result.
        val hashCode = this.value.hashCode() + IntExpressionValue::class.hashCode()
        cachedHash = hashCode
        return hashCode
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.t7().value as IntExpressionParser).write(builtInParsingContext, this)
    }

    companion object Parser2 {
        @JvmField
        val FACTORY: (ParsingEnvironment, JSONObject) -> IntExpressionValue = ValueCreator
        fun parseValue(
            parsingEnvironment: ParsingEnvironment?,
            json: JSONObject?
        ): IntExpressionValue {
            return (builtInParserComponent.t7().value as IntExpressionParser).parse(parsingEnvironment, json)
        }
    }
}
