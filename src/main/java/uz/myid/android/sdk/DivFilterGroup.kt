/*
 * Holds a filter group: an alpha expression, optional filter items that each pair an index with a
 * weight expression, and optional colors. JSON reading and writing both go through the built-in
 * parser component. hash() sums member hashes once and caches the result, while isEquivalentTo
 * compares the values that two separate resolvers give for the two objects.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionList
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivFilterGroup(
    val alpha: Expression<Long>,
    val items: List<DivFilterItem>?,
    val colors: ExpressionList<Int>?
) : JSONSerializable, Hashable {

    /**
     * Set by the first hash() call and returned afterwards; there is no locking, so concurrent
     * first calls may each compute and store it.
     */
    private var cachedHash: Int? = null

    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().X4().value.toJson(getBuiltInParsingContext(), this)

    override fun hash(): Int {
        cachedHash?.let { return it }
        // A plain sum, so item hashes count the same in any order; null items or colors add 0, and
        // each item contributes its own cached hash().
        val hash = DivFilterGroup::class.hashCode() +
                alpha.hashCode() +
                (items?.sumOf { it.hash() } ?: 0) +
                (colors?.hashCode() ?: 0)
        cachedHash = hash
        return hash
    }

    /**
     * Compares resolved values, not expression objects: this side uses resolver and other uses
     * otherResolver, so different expressions that yield equal values count as equivalent.
     */
    fun isEquivalentTo(other: DivFilterGroup?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        if (this.alpha.evaluate(resolver) != other.alpha.evaluate(otherResolver)) {
            return false
        }

        val items1 = this.items
        val items2 = other.items
        if (items1 != null) {
            if (items2 == null) return false
            // Items must match position by position, so a reordered list is not equivalent.
            if (items1.size != items2.size) return false
            items1.forEachIndexed { i, v ->
                if (!v.isEquivalentTo(items2[i], resolver, otherResolver)) return false
            }
        } else if (items2 != null) {
            return false
        }

        val colorValue1 = this.colors?.evaluate(resolver)
        if (colorValue1 != null) {
            // Reaching here means this side has colors, so a missing or null list on the other
            // side fails.
            val colorValue2 = other.colors?.evaluate(otherResolver) ?: return false

            if (colorValue1.size != colorValue2.size) return false
            colorValue1.forEachIndexed { i, item ->
                if (item.toInt() != colorValue2[i].toInt()) return false
            }
            return true
        }

        // With this side's colors null, other must have none either.
        return other.colors == null
    }

    companion object DivFilterGroupCompanion {

        @JvmField
        val defaultValue: Expression<Long> = Expression.constant(0L)

        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> DivFilterGroup =
            { env, json -> DivFilterGroup.parse(env, json) }

        fun parse(env: ParsingEnvironment, json: JSONObject): DivFilterGroup =
            getBuiltInParserComponent().X4().value.parse(env, json)

    }

    class DivFilterItem(
        val index: Expression<Int>,
        val weight: Expression<Double>
    ) : JSONSerializable, Hashable {

        private var cachedHash: Int? = null

        override fun writeToJSON(): JSONObject =
            getBuiltInParserComponent().U4().value.toJson(getBuiltInParsingContext(), this)

        override fun hash(): Int {
            cachedHash?.let { return it }
            val hash = DivFilterItem::class.hashCode() + index.hashCode() + weight.hashCode()
            cachedHash = hash
            return hash
        }

        fun isEquivalentTo(other: DivFilterItem?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
            if (other == null) return false
            // Index and weight must both resolve equal under the two resolvers; weights compare as
            // exact Double values, with no tolerance.
            return this.index.evaluate(resolver) == other.index.evaluate(otherResolver)
                    && this.weight.evaluate(resolver) == other.weight.evaluate(otherResolver)
        }

        companion object DivFilterItemCompanion {

            @JvmField
            val PARSER: (ParsingEnvironment, JSONObject) -> DivFilterItem =
                { env, json -> DivFilterItem.parse(env, json) }

            fun parse(env: ParsingEnvironment, json: JSONObject): DivFilterItem =
                getBuiltInParserComponent().U4().value.parse(env, json)

        }

    }

}
