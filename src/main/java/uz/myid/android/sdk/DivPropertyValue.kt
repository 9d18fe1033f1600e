/*
 * Sealed value holding either a CornerRadius or a ReferenceTemplate that hands comparison, hashing
 * and JSON conversion to the wrapped value. Parsing and writing both go through the same parser
 * taken from builtInParserComponent. FROM_JSON exposes fromJson as a function value for callers
 * that expect a parser function. Both hash results are computed once per instance and then cached.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class DivPropertyValue : JSONSerializable, Hashable {
    class ExpressionWrapper(val value: CornerRadius) : DivPropertyValue()
    class ReferenceWrapper(val value: ReferenceTemplate) : DivPropertyValue()

    fun isEqualTo(
        other: DivPropertyValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        /**
         * A null other is never equal. If the variants differ, the safe cast yields null, and that
         * null goes to the wrapped value's own comparison.
         */
        val expressionOf = other ?: return false

        return when (this) {
            is ExpressionWrapper ->
                value.isEqualTo(expressionOf.unwrap() as? CornerRadius, resolver, otherResolver)
            is ReferenceWrapper ->
                value.isEqualTo(expressionOf.unwrap() as? ReferenceTemplate, resolver, otherResolver)
        }
    }

    /**
     * Returns the wrapped value untyped, so isEqualTo can cast it to whichever type this variant
     * holds.
     */
    fun unwrap(): Any? {
        return when (this) {
            is ExpressionWrapper -> value
            is ReferenceWrapper -> value
        }
    }

    companion object {
        @JvmField
        val FROM_JSON: Function2<ParsingEnvironment, JSONObject, DivPropertyValue> =
            { env, it ->
                fromJson(env, it)
            }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivPropertyValue {
            return builtInParserComponent.r6().value.parse(env, json)
        }
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        // Adding the variant's class hash keeps the two variants apart even when their wrapped
        // values hash alike. The result is stored in hashCache, so later calls skip the
        // recomputation.
        val hash = this::class.hashCode() + when (this) {
            is ExpressionWrapper -> value.hash()
            is ReferenceWrapper -> value.hash()
        }
        hashCache = hash
        return hash
    }
    private var hashCache: Int? = null
    override fun propertiesHash(): Int {
        propertiesHashCache?.let { return it }
        // Same scheme as hash, but built on the wrapped value's propertiesHash and kept in a
        // separate cache.
        val hash = this::class.hashCode() + when (this) {
            is ExpressionWrapper -> value.propertiesHash()
            is ReferenceWrapper -> value.propertiesHash()
        }
        propertiesHashCache = hash
        return hash
    }

    private var propertiesHashCache: Int? = null

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.r6().value.write(builtInParsingContext, this)
    }
}
