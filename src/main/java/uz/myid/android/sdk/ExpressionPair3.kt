/*
 * Holds a string expression and a boolean expression and compares two pairs by their evaluated
 * values. It caches its hash after the first call and hands JSON reading and writing to a
 * serializer from the built-in parser component.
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

class ExpressionPair3(
    @JvmField val first: Expression<String>,
    @JvmField val second: Expression<Boolean>
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so pairs built from different expression
     * objects still match when their current values agree. A null other pair gives false.
     */
    fun isEqualTo(
        another: ExpressionPair3?,
        resolver: ExpressionResolver,
        anotherResolver: ExpressionResolver
    ): Boolean =
        another != null
                && first.evaluate(resolver) == another.first.evaluate(anotherResolver)
                && second.evaluate(resolver) == another.second.evaluate(anotherResolver)

    private var _hash: Int? = null

    /**
     * The hash is computed on the first call and stored in _hash, and later calls return the
     * stored value. It sums the hashCode of the class and of both expression objects, not their
     * evaluated values.
     */
    override fun hash(): Int {
        var result = _hash

        if (result == null) {
            result = ExpressionPair3::class.hashCode() +
                    first.hashCode() +
                    second.hashCode()
            _hash = result
        }

        return result
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.J0().value.serialize(builtInParsingContext, this)

    companion object {

        // Forwards to fromJson, so both entry points parse the same way.
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ExpressionPair3 = { env, json ->
            fromJson(env, json)
        }

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): ExpressionPair3 =
            builtInParserComponent.J0().value.deserialize(env, json)

        // A constant expression that always evaluates to true.
        @JvmField
        val TRUE: Expression<Boolean> = Expression.constant(true)
    }
}
