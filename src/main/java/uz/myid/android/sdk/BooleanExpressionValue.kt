/*
 * Wraps a boolean expression so it can be serialized, hashed and compared by value. JSON reading
 * and writing both go through the `value` property of the built-in parser component's `k4()`.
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

class BooleanExpressionValue(
    val value: Expression<Boolean>
) : JSONSerializable, Hashable {

    /**
     * Holds the hash after its first computation; null means it has not been computed yet.
     */
    private var _hash: Int? = null

    fun isSameValue(
        other: BooleanExpressionValue?,
        thisResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        // Each side is evaluated with its own resolver, so two wrappers around different
        // expressions still match when both resolve to the same boolean.
        return value.evaluate(thisResolver) == other.value.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // Returns the cached value so the expression is hashed only once per instance.
        _hash?.let { hash -> return hash }

        // Adding the class hash keeps this type's hashes apart from those of other types that wrap
        // an equal expression.
        var result = BooleanExpressionValue::class.hashCode() + value.hashCode()
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().k4()
            .value
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        /**
         * Factory lambda that forwards straight to `fromJson`, for callers that expect a creator
         * function.
         */
        val creator: (ParsingEnvironment, JSONObject) -> BooleanExpressionValue =
            { env, json ->
                fromJson(env, json)
            }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): BooleanExpressionValue {
            return getBuiltInParserComponent().k4().value.deserialize(env, json)
        }
    }
}
