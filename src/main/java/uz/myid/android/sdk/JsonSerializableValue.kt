/*
 * Pairs a string key with a Kind as a JSONSerializable value; parsing and writing both go through
 * the built-in parser component, and its hash is cached after the first call.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class JsonSerializableValue(
    @JvmField val key: String,
    @JvmField val type: Kind
) : JSONSerializable, Hashable {

    /**
     * Filled on the first hash call; key and type are read-only, so the stored value stays valid.
     */
    private var cachedHash: Int? = null

    /**
     * True when other is non-null and both key and type match.
     */
    fun equalsTo(
        other: JsonSerializableValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ) =
        other != null && this.key == other.key && this.type == other.type

    override fun hash(): Int {
        cachedHash?.let { return it }
        // Sums the class hash with the key and type hashes.
        var result = JsonSerializableValue::class.hashCode()
        result += key.hashCode()
        result += type.hashCode()
        cachedHash = result
        return result
    }

    companion object {
        /**
         * Same parser as parse, exposed as a function value in a static field for Java callers.
         */
        @JvmField
        val PARSER: (env: ParsingEnvironment, json: JSONObject) -> JsonSerializableValue = { env, json ->
            getBuiltInParserComponent().G3().value.a(env, json)
        }

        fun parse(env: ParsingEnvironment, json: JSONObject): JsonSerializableValue {
            return getBuiltInParserComponent().G3().value.a(env, json)
        }
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().G3().value.b(getBuiltInParsingContext(), this)
    }
}
