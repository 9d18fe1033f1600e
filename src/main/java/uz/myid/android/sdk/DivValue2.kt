/*
 * Wraps either a ResolvedPercentage or a ScaleTransition in one sealed type that can be
 * serialized, hashed and compared. The companion's parse and writeToJSON both go through the same
 * parser, taken from the built-in parser component and cast to DivValue2JsonParser. hash and
 * propertiesHash add the variant's class hash to the wrapped value's hash and store the result.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal sealed class DivValue2 : JSONSerializable, Hashable {
    /**
     * Each cache is filled on its first hash call, and no code here resets it.
     */
    var hashCache: Int? = null
    var propertiesHashCache: Int? = null

    /**
     * Compares the wrapped values; a value of the other variant is compared as null.
     */
    fun matches(other: DivValue2?, newResolver: ExpressionResolver?, oldResolver: ExpressionResolver?): Boolean {
        // A null other is never a match; otherwise the other value is cast to this variant's
        // wrapped type.
        if (other == null) return false
        return when (this) {
            is ComplexVariant -> wrapped.isEquivalent(other.unwrapValue() as? ResolvedPercentage, newResolver, oldResolver)
            is SimpleVariant -> wrapped.isEquivalent(other.unwrapValue() as? ScaleTransition, newResolver, oldResolver)
        }
    }

    /**
     * Returns the value wrapped by this variant.
     */
    fun unwrapValue(): Any =
        when (this) {
            is ComplexVariant -> wrapped
            is SimpleVariant -> wrapped
        }

    class ComplexVariant(val wrapped: ResolvedPercentage) : DivValue2()
    class SimpleVariant(val wrapped: ScaleTransition) : DivValue2()

    companion object {
        val PARSER: (ParsingEnvironment, JSONObject) -> DivValue2 = { env, it -> parse(env, it) }

        /**
         * The cast throws ClassCastException if the component's value is not a
         * DivValue2JsonParser.
         */
        fun parse(env: ParsingEnvironment, json: JSONObject): DivValue2 =
            (getBuiltInParserComponent().s5().value as DivValue2JsonParser).deserialize(env, json)
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        // Adding the class hash keeps the two variants apart even when their wrapped values hash
        // alike; Int addition wraps on overflow.
        var result = this::class.hashCode()
        result += when (this) {
            is ComplexVariant -> wrapped.hash()
            is SimpleVariant -> wrapped.hash()
        }
        hashCache = result
        return result
    }

    override fun propertiesHash(): Int {
        propertiesHashCache?.let { return it }
        var result = this::class.hashCode()
        result += when (this) {
            is ComplexVariant -> wrapped.propertiesHash()
            is SimpleVariant -> wrapped.propertiesHash()
        }
        propertiesHashCache = result
        return result
    }

    /**
     * Serializes with a fresh built-in parsing context, so parse can read the JSON this produces.
     */
    override fun writeToJSON(): JSONObject =
        (getBuiltInParserComponent().s5().value as DivValue2JsonParser).serialize(getBuiltInParsingContext(), this)
}
