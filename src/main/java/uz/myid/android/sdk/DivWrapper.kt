/*
 * Wraps exactly one of three item types in a sealed type and forwards hashing, comparison and
 * unwrapping to that item. Both hash methods add the variant's class hash to the item's hash and
 * cache the result. JSON writing and parsing delegate to the built-in parser component, and PARSER
 * exposes parse as a function value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class DivWrapper : JSONSerializable, Hashable {
    /**
     * Both caches are filled on first call and never cleared, so later changes inside the wrapped
     * item do not change the hash.
     */
    var propertiesHashValue: Int? = null
    var hashValue: Int? = null


    class ValueVariantA(val item: NumberValue) : DivWrapper()
    class ValueVariantB(val item: DivSelectionGroup) : DivWrapper()
    class ValueVariantC(val item: StringValue) : DivWrapper()


    override fun hash(): Int {
        hashValue?.let { return it }

        /**
         * Adding the class hash makes the result depend on the variant as well as on the item's
         * own hash.
         */
        return (this::class.hashCode() + when (this) {
            is ValueVariantA -> item.hash()
            is ValueVariantB -> item.hash()
            is ValueVariantC -> item.hash()
        }).also { hashValue = it }
    }
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.w4().value.serialize(builtInParsingContext, this)
    }

    override fun propertiesHash(): Int {
        propertiesHashValue?.let { return it }

        return (this::class.hashCode() + when (this) {
            is ValueVariantA -> item.propertiesHash()
            is ValueVariantB -> item.propertiesHash()
            is ValueVariantC -> item.propertiesHash()
        }).also { propertiesHashValue = it }
    }

    /**
     * Returns false for null. When another is a different variant, the safe cast hands null to the
     * item comparison.
     */
    fun isEquivalentTo(another: DivWrapper?, oldResolver: ExpressionResolver, newResolver: ExpressionResolver): Boolean {
        if (another == null) return false

        return when (this) {
            is ValueVariantA -> item.equalsWithResolvers(another.unwrap() as? NumberValue, oldResolver, newResolver)
            is ValueVariantB -> item.equalsWithResolvers(another.unwrap() as? DivSelectionGroup, oldResolver, newResolver)
            is ValueVariantC -> item.equalsTo(another.unwrap() as? StringValue, oldResolver, newResolver)
        }
    }

    /**
     * Exposes the wrapped item as the common Identifiable2 type; isEquivalentTo casts from this.
     */
    fun unwrap(): Identifiable2 = when(this) {
        is ValueVariantA -> item
        is ValueVariantB -> item
        is ValueVariantC -> item
    }

    companion object {
        /**
         * A function value for APIs that take a parser lambda rather than a method.
         */
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> DivWrapper = { env, it ->
            parse(env, it)
        }

        fun parse(env: ParsingEnvironment, json: JSONObject): DivWrapper {
            return builtInParserComponent.w4().value.deserialize(env, json)
        }
    }


}
