/*
 * Wraps exactly one of two payloads, a08 or va8, in a sealed type that can be compared across two
 * expression resolvers, hashed, and read from or written to JSON. Parsing and writing both go
 * through the same parser component entry, t1().value, so parse and writeToJSON use one
 * serializer. Both hash methods add the concrete variant's class hash to the payload's hash and
 * cache the sum on first use.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal sealed class DivSealedValue : JSONSerializable, Hashable {

    class FirstVariant(
        val value: a08
    ) : DivSealedValue()

    class SecondVariant(
        val value: va8
    ) : DivSealedValue()

    fun equalsWithResolver(
        other: DivSealedValue?,
        oldResolver: ExpressionResolver,
        newResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        /**
         * If other holds the other variant, the safe cast passes null to the payload comparison.
         */
        return when (this) {
            is FirstVariant -> value.isEquivalentTo(other.unwrap() as? a08, oldResolver, newResolver)
            is SecondVariant -> value.isEqualTo(other.unwrap() as? va8, oldResolver, newResolver)
        }
    }

    fun unwrap(): SealedValueContent = when (this) {
        is FirstVariant -> value
        is SecondVariant -> value
    }

    override fun hash(): Int {
        var result = hashCache
        if (result != null) {
            return result
        }
        // The class hash keeps the variant in the result alongside the payload hash.
        result = this::class.hashCode() + when (this) {
            is FirstVariant -> value.hash()
            is SecondVariant -> value.hash()
        }
        hashCache = result
        return result
    }

    /**
     * Cached separately from hash() because it folds in propertiesHash() of the payload instead.
     */
    override fun propertiesHash() = propertiesHashCache ?: run {
        val result = this::class.hashCode() + when (this) {
            is FirstVariant -> value.propertiesHash()
            is SecondVariant -> value.propertiesHash()
        }
        propertiesHashCache = result
        result
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.t1().value.writeValue(builtInParsingContext, this)

    companion object {
        fun parse(environment: ParsingEnvironment, json: JSONObject): DivSealedValue {
            return builtInParserComponent.t1().value.readValue(environment, json)
        }

        // @JvmField exposes the parser lambda as a plain static field for Java callers.
        @JvmField
        val PARSER = { environment: ParsingEnvironment, json: JSONObject ->
            parse(environment, json)
        }
    }

    // Lazily computed results of hash() and propertiesHash()
    private var hashCache: Int? = null
    private var propertiesHashCache: Int? = null
}
