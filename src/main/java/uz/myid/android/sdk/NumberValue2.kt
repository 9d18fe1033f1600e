/*
 * Wraps a Long expression as a DivKit number value that can be hashed, compared by evaluated
 * result and converted to and from JSON. Serialization in both directions goes through the number
 * value entity parser of the built-in parser component. The hash is computed once and then kept in
 * hashCache.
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

/**
 * Number value of the property.
 *
 * @param value Valid number of the property.
 */
class NumberValue2(
    @JvmField val value: Expression<Long>
) : JSONSerializable, Hashable {

    /**
     * Null until the first hash() call and never reset afterwards.
     */
    @JvmField
    var hashCache: Int? = null

    /**
     * Compares what each expression resolves to under its own resolver, so different expressions
     * that yield the same number count as equal; a null other is never equal.
     */
    fun evaluatesEqual(
        other: NumberValue2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        return when {
            other == null -> false
            else ->
                value.evaluate(resolver) == other.value.evaluate(otherResolver)
        }
    }

    override fun hash(): Int {
        val result = hashCache
        if (result != null) {
            return result
        }
        return (NumberValue2::class.hashCode() + value.hashCode()).also { hashCache = it }
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent()
            .numberValueJsonEntityParser
            .value
            .serialize(
                context = getBuiltInParsingContext(),
                value = this
            )
    }

    companion object {

        /**
         * Lets callers build instances from an environment and a JSON object by delegating to
         * fromJson.
         */
        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, NumberValue2> = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): NumberValue2 {
            return getBuiltInParserComponent()
                .numberValueJsonEntityParser
                .value
                .deserialize(
                    context = env,
                    data = json
                )
        }
    }
}
