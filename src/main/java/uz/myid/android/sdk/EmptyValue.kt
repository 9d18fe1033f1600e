/*
 * Models a value with no fields that converts to and from JSON through a serializer taken from the
 * built-in parser component. The hash is computed once and cached. Resolved equality only checks
 * for null, since there is no content to compare.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class EmptyValue : JSONSerializable, Hashable {

    /**
     * Null until hash() first runs; after that it holds the result.
     */
    private var hashCache: Int? = null

    override fun hash(): Int {
        hashCache?.let { return it }
        // With no fields, the class's own hash code is the whole identity, so every instance
        // hashes alike.
        val hash = EmptyValue::class.hashCode()
        hashCache = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().Z8().value as ModalPopupSerializer)
            .serialize(getBuiltInParsingContext(), this)
    }

    /**
     * Any non-null other counts as equal, and neither resolver is consulted.
     */
    fun equalsResolved(
        other: EmptyValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean = other != null

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> EmptyValue = ParseFunction

        fun parse(env: ParsingEnvironment, json: JSONObject): EmptyValue =
            (getBuiltInParserComponent().Z8().value as ModalPopupSerializer).deserialize(env, json)
    }

    private object ParseFunction : (ParsingEnvironment, JSONObject) -> EmptyValue {
        override fun invoke(env: ParsingEnvironment, json: JSONObject): EmptyValue =
            parse(env, json)
    }
}
