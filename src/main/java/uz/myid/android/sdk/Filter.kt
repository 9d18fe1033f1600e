/*
 * Wraps exactly one of three value kinds in a sealed type so it can be serialized to JSON, parsed
 * back, compared and hashed. getValue exposes the wrapped object, and matches, hash and
 * propertiesHash each branch on the variant and delegate to the wrapped value. Both hashes are
 * cached per instance after the first call. Writing and parsing JSON go through the same entry of
 * the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class Filter : JSONSerializable, Hashable {

    class ValueVariant(
        val value: CornerRadius
    ) : Filter()

    class ActionVariant(
        val value: ActionTemplate2
    ) : Filter()

    class RangeVariant(
        val value: ConditionalBorder
    ) : Filter()

    /**
     * These hold the first computed hashes; later calls return them without asking the wrapped
     * value again.
     */
    private var cachedPropertiesHash: Int? = null
    private var cachedHash: Int? = null

    fun getValue(): Any =
        when (this) {
            is ValueVariant -> value
            is ActionVariant -> value
            is RangeVariant -> value
        }

    /** Returns `true` if this filter is equal to [other]. */
    fun matches(
        other: Filter?,
        expressionResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        // When other is a different variant, the safe cast yields null and that null is what the
        // wrapped value's matches receives; for example, a ValueVariant against an ActionVariant
        // calls CornerRadius.matches with null.
        return when (this) {
            is ValueVariant -> value.matches(other.getValue() as? CornerRadius, expressionResolver, otherResolver)
            is ActionVariant -> value.matches(other.getValue() as? ActionTemplate2, expressionResolver, otherResolver)
            is RangeVariant -> value.matches(other.getValue() as? ConditionalBorder, expressionResolver, otherResolver)
        }
    }

    override fun hash(): Int {
        cachedHash?.let { return it }

        // Starting from the variant's class hash adds the variant kind to the sum, so the result
        // is the class hash plus the wrapped value's hash.
        var result = this::class.hashCode()
        result += when (this) {
            is ValueVariant -> value.hash()
            is ActionVariant -> value.hash()
            is RangeVariant -> value.hash()
        }

        cachedHash = result
        return result
    }

    override fun propertiesHash(): Int {
        cachedPropertiesHash?.let { return it }

        // Same scheme as hash, but summed with the wrapped value's propertiesHash.
        var result = this::class.hashCode()
        result += when (this) {
            is ValueVariant -> value.propertiesHash()
            is ActionVariant -> value.propertiesHash()
            is RangeVariant -> value.propertiesHash()
        }

        cachedPropertiesHash = result
        return result
    }

    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().b7().value.serialize(getBuiltInParsingContext(), this)

    companion object {
        // Exposes parse as a function value for callers that take a (ParsingEnvironment,
        // JSONObject) -> Filter.
        val PARSER: (ParsingEnvironment, JSONObject) -> Filter = { env, jsonObject ->
            parse(env, jsonObject)
        }

        fun parse(
            env: ParsingEnvironment,
            normal: JSONObject
        ): Filter =
            getBuiltInParserComponent().b7().value.deserialize(env, normal)
    }
}
