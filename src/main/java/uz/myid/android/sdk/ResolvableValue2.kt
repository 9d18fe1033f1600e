/*
 * Sealed value holding either a LocationFreeHashable (TemplateVariant) or a NumberValue2
 * (ExpressionVariant). Comparison and hashing go to the wrapped item, while parsing and writing
 * JSON go to the built-in parser component's v2 serializer.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal sealed class ResolvableValue2 : JSONSerializable, Hashable {
    class TemplateVariant(
        val item: LocationFreeHashable,
    ) : ResolvableValue2()

    class ExpressionVariant(
        val item: NumberValue2,
    ) : ResolvableValue2()

    /**
     * Both hashes are computed on first use and then reused; item is a val, so the cached values
     * stay tied to the same item.
     */
    private var cachedPropertiesHash: Int? = null
    private var cachedHash: Int? = null

    /**
     * Compares the wrapped value with the one wrapped by [other], each under its own resolver.
     */
    fun matches(
        other: ResolvableValue2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        // A null other never matches. If the other holds the other variant, the cast gives null,
        // and the item's own comparison receives that null.
        other ?: return false
        return when (this) {
            is TemplateVariant -> item.isPresent(other.unwrap() as? LocationFreeHashable, resolver, otherResolver)
            is ExpressionVariant -> item.evaluatesEqual(other.unwrap() as? NumberValue2, resolver, otherResolver)
        }
    }

    fun unwrap(): Any? {
        return when (this) {
            is TemplateVariant -> item
            is ExpressionVariant -> item
        }
    }

    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        // Adding the variant class's hashCode makes equal-hashing items in different variants hash
        // differently.
        val result = this::class.hashCode() + when (this) {
            is TemplateVariant -> item.hash()
            is ExpressionVariant -> item.hash()
        }
        cachedHash = result
        return result
    }

    override fun propertiesHash(): Int {
        cachedPropertiesHash?.let { return it }

        val result = this::class.hashCode() + when (this) {
            is TemplateVariant -> item.propertiesHash()
            is ExpressionVariant -> item.propertiesHash()
        }
        cachedPropertiesHash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().v2.value.write(getBuiltInParsingContext(), this)
    }

    companion object {
        /**
         * Parsing is done by the same v2 serializer that writeToJSON uses.
         */
        fun parse(env: ParsingEnvironment, json: JSONObject): ResolvableValue2 {
            return getBuiltInParserComponent().v2.value.parse(env, json)
        }

        val CREATOR: (ParsingEnvironment, JSONObject) -> ResolvableValue2 = { env, json ->
            parse(env, json)
        }
    }
}
