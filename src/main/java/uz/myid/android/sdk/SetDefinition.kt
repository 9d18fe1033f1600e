/*
 * Holds a set's item list and fallback item list, and compares, hashes and serializes them.
 * Equivalence walks both lists in order and hands each pair to SetItem.isEquivalentTo with both
 * expression resolvers. The hash is summed from item hashes and kept after the first call. JSON
 * reading and writing both go through the built-in parser component's set entity parser, and
 * CREATOR exposes fromJson as a function value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class SetDefinition(
    @JvmField
    val items: List<SetItem>?,
    @JvmField
    val fallbackItems: List<SetItem>?,
) : JSONSerializable, Hashable {

    /**
     * Two null lists match; null against non-null, or lists of different length, fail at once;
     * otherwise items are compared pairwise by index, so order matters.
     */
    fun isEquivalentTo(other: SetDefinition?, expressionResolver: ExpressionResolver, otherExpressionResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        val items = items
        val otherItems = other.items
        if (items != null) {
            if (otherItems == null || items.size != otherItems.size) return false
            for ((i, item) in items.withIndex()) {
                if (!item.isEquivalentTo(otherItems[i], expressionResolver, otherExpressionResolver)) return false
            }
        } else {
            if (otherItems != null) return false
        }
        val fallbackItems = fallbackItems
        val otherFallbackItems = other.fallbackItems
        if (fallbackItems != null) {
            if (otherFallbackItems == null || fallbackItems.size != otherFallbackItems.size) return false
            for ((i, item) in fallbackItems.withIndex()) {
                if (!item.isEquivalentTo(otherFallbackItems[i], expressionResolver, otherExpressionResolver)) return false
            }
        } else {
            if (otherFallbackItems != null) return false
        }
        return true
    }

    /**
     * Filled on the first hash() call and returned on later calls without recomputing.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        // Adds each item hash to the class hash, so item order and list membership do not affect
        // the result: items [a] with no fallback hashes the same as no items with fallback [a].
        // Int addition wraps on overflow.
        var result = this::class.hashCode()
        items?.forEach { result += it.hash() }
        fallbackItems?.forEach { result += it.hash() }
        cachedHash = result
        return result
    }

    override fun writeToJSON() = builtInParserComponent.setEntityJsonParser().value.toJson(builtInParsingContext, this)

    companion object {
        fun fromJson(environment: ParsingEnvironment, data: JSONObject) = builtInParserComponent.setEntityJsonParser().value.parse(environment, data)

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> SetDefinition = { container, data ->
            fromJson(
                container,
                data
            )
        }
    }
}
