/*
 * Wraps a single Expression so it can be serialized, hashed and compared after resolution. JSON
 * writing and parsing both go through a serializer from the built-in parser component, and CREATOR
 * exposes parse as a function value.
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

class ExpressionValue(
    val value: Expression<*>,
) : JSONSerializable, Hashable {

    /**
     * Filled on the first hash() call; because value is a val, the cached result stays valid.
     */
    private var hashCache: Int? = null

    override fun hash(): Int {
        hashCache?.let { return it }
        // Adds the expression's own hashCode to the class hash, so instances wrapping equal
        // expressions hash alike.
        val hash = ExpressionValue::class.hashCode() + value.hashCode()
        hashCache = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().y().value as ExpressionValueSerializer)
            .serialize(getBuiltInParsingContext(), this)
    }

    fun equalsResolved(
        other: ExpressionValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        other ?: return false
        // Compares evaluated results rather than the expressions themselves: two different
        // expressions that resolve to the same value under their own resolvers count as equal.
        return value.evaluate(resolver) == other.value.evaluate(otherResolver)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> ExpressionValue = ParseFunction

        fun parse(env: ParsingEnvironment, json: JSONObject): ExpressionValue =
            (getBuiltInParserComponent().y().value as ExpressionValueSerializer).deserialize(env, json)
    }

    private object ParseFunction : (ParsingEnvironment, JSONObject) -> ExpressionValue {
        override fun invoke(env: ParsingEnvironment, json: JSONObject): ExpressionValue =
            parse(env, json)
    }
}
