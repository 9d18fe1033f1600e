/*
 * Pairs a name with a boolean expression and hands JSON reading and writing to the shared
 * boolean-value parser from the built-in parser component. Equality can be checked on resolved
 * values. The hash is taken from the unresolved expression and kept after its first computation.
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

class BooleanValue(
    @JvmField val name: String,
    @JvmField val expression: Expression<Boolean>,
) : JSONSerializable, Hashable {

    /**
     * True only when the names match and both expressions evaluate to the same boolean, each
     * against its own resolver. Two values built from different expressions can therefore still
     * compare equal.
     */
    fun equalsResolved(other: BooleanValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null &&
            name == other.name &&
            expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
    }

    private var hashCache: Int? = null

    override fun hash(): Int {
        // Computed once and stored in hashCache. Both properties are read-only references, so the
        // cached sum is never recomputed for this instance.
        return hashCache ?: run {
            var result = BooleanValue::class.hashCode()
            result += name.hashCode()
            result += expression.hashCode()
            hashCache = result
            result
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.booleanValueParser().value.toJson(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> BooleanValue = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): BooleanValue {
            return builtInParserComponent.booleanValueParser().value.parse(env, json)
        }
    }
}
