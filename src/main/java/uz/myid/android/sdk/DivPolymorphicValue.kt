/*
 * Wraps one of two payload kinds, an ExpressionValue3 or a DivValue4. Conversion to and from JSON
 * goes through the built-in parser component. Two instances can be compared under separate
 * expression resolvers, and both hash kinds are computed once and then cached on the instance.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class DivPolymorphicValue : JSONSerializable, Hashable {

    class FirstVariant(val value: ExpressionValue3) : DivPolymorphicValue()
    class SecondVariant(val value: DivValue4) : DivPolymorphicValue()

    /**
     * Serializes this instance with the built-in parsing context. fromJson below does the reverse
     * through the same component entry.
     */
    override fun writeToJSON(): JSONObject {
        val component = getBuiltInParserComponent()
        return component.i3().value.serialize(getBuiltInParsingContext(), this)
    }

    /**
     * The other value is unwrapped and cast to this variant's payload type. If it holds the other
     * kind of payload, the cast gives null, and that null is passed on to the payload's own
     * comparison. A first variant compares with isSameValue and a second variant with isNotNull,
     * and both receive the two resolvers in order.
     */
    fun equalsResolved(
        other: DivPolymorphicValue?,
        resolver1: ExpressionResolver,
        resolver2: ExpressionResolver
    ): Boolean {
        if (other == null) return false

        return when (this) {
            is FirstVariant ->
                this.value.isSameValue(
                    other.unwrap() as? ExpressionValue3,
                    resolver1,
                    resolver2
                )

            is SecondVariant ->
                this.value.isNotNull(
                    other.unwrap() as? DivValue4,
                    resolver1,
                    resolver2
                )
        }
    }

    /**
     * Returns the wrapped payload as Any, which lets equalsResolved compare against another
     * instance without first matching on its variant.
     */
    fun unwrap(): Any {
        return when (this) {
            is FirstVariant -> this.value
            is SecondVariant -> this.value
        }
    }

    /**
     * Filled on the first call to hash and never cleared. The cached value therefore stays correct
     * only while the wrapped payload's hash does not change.
     */
    private var hashCache: Int? = null
    override fun hash(): Int {
        hashCache?.let { return it }

        // Adds the hash of the concrete variant class to the payload hash. Two variants whose
        // payloads hash the same still get different results, unless the class hashes happen to
        // cancel out.
        val result =
            this::class.hashCode() +
                    when (this) {
                        is FirstVariant -> this.value.hash()
                        is SecondVariant -> this.value.hash()
                    }

        hashCache = result
        return result
    }

    /**
     * Caches the properties hash the same way as hashCache: it is set once on first use and never
     * reset.
     */
    private var propertiesHashCache: Int? = null
    override fun propertiesHash(): Int {
        propertiesHashCache?.let { return it }

        val result =
            this::class.hashCode() +
                    when (this) {
                        is FirstVariant -> this.value.propertiesHash()
                        is SecondVariant -> this.value.propertiesHash()
                    }

        propertiesHashCache = result
        return result
    }

    companion object {
        fun fromJson(env: ParsingEnvironment, data: JSONObject): DivPolymorphicValue {
            val component = getBuiltInParserComponent()
            return component.i3().value.deserialize(env, data)
        }

        /**
         * Exposes fromJson as a plain function value, for code that expects a parser lambda.
         */
        val PARSER: (ParsingEnvironment, JSONObject) -> DivPolymorphicValue = { env, json ->
            fromJson(env, json)
        }
    }
}
