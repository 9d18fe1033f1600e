/*
 * Holds opacity, two alignments, an optional child list, a preview string, a hidden flag and a
 * scale, each as an Expression. isEquivalentTo checks whether two instances give the same values
 * when each side is evaluated with its own resolver. hash gives a cached structural hash. JSON
 * reading and writing both go through builtInParserComponent.V3().value, and PARSER exposes
 * fromJson as a function value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

public class DivAlignedItem(
    @JvmField public val alpha: Expression<Double>,
    @JvmField public val horizontalAlignment: Expression<ix7>,
    @JvmField public val verticalAlignment: Expression<jx7>,
    @JvmField public val items: List<o38>?,
    @JvmField public val preview: Expression<String>,
    @JvmField public val isHidden: Expression<Boolean>,
    @JvmField public val scale: Expression<r68>
) : JSONSerializable, Hashable {

    /**
     * This is filled by the first hash call and reused after that. All fields are vals, so the
     * cached value stays in step with them.
     */
    private var hashValue: Int? = null

    internal fun isEquivalentTo(other: DivAlignedItem?, originalExpressionResolver: ExpressionResolver, newExpressionResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        // Each side is evaluated with its own resolver. The first property that differs ends the
        // check with false.
        if (alpha.evaluate(originalExpressionResolver) != other.alpha.evaluate(newExpressionResolver)) return false
        if (horizontalAlignment.evaluate(originalExpressionResolver) != other.horizontalAlignment.evaluate(newExpressionResolver)) return false
        if (verticalAlignment.evaluate(originalExpressionResolver) != other.verticalAlignment.evaluate(newExpressionResolver)) return false
        // The lists must both be null or have the same size. Then each pair at the same index goes
        // to item.a, with both resolvers in the same order.
        if (items != null) {
            if (other.items == null) return false
            if (items.size != other.items.size) return false
            items.forEachIndexed { index, item ->
                if (!item.a(other.items[index], originalExpressionResolver, newExpressionResolver)) return false
            }
        } else if (other.items != null) {
            return false
        }
        return preview.evaluate(originalExpressionResolver) == other.preview.evaluate(newExpressionResolver) &&
            isHidden.evaluate(originalExpressionResolver) == other.isHidden.evaluate(newExpressionResolver) &&
            scale.evaluate(originalExpressionResolver) == other.scale.evaluate(newExpressionResolver)
    }

    override fun hash(): Int {
        hashValue?.let { return it }
        // Because the terms are summed, the hash ignores order: the same children in a different
        // order give the same result. A null items list adds 0.
        var result = DivAlignedItem::class.hashCode() + alpha.hashCode() + horizontalAlignment.hashCode() + verticalAlignment.hashCode()
        result += items?.sumOf { it.hash() } ?: 0
        result += preview.hashCode() + isHidden.hashCode() + scale.hashCode()
        hashValue = result
        return result
    }

    public override fun writeToJSON(): JSONObject =
        builtInParserComponent.V3().value.b(builtInParsingContext, this)

    public companion object {
        public val defaultAlpha: Expression<Double> = Expression.constant(1.0)
        public val defaultHorizontalAlignment: Expression<ix7> = Expression.constant(ix7.CENTER)
        public val defaultVerticalAlignment: Expression<jx7> = Expression.constant(jx7.CENTER)
        public val defaultIsHidden: Expression<Boolean> = Expression.constant(false)
        public val defaultScale: Expression<r68> = Expression.constant(r68.FILL)

        public val PARSER: (ParsingEnvironment, JSONObject) -> DivAlignedItem =
            { parsingEnvironment, jSONObject -> fromJson(parsingEnvironment, jSONObject) }

        public fun fromJson(environment: ParsingEnvironment, json: JSONObject): DivAlignedItem =
            builtInParserComponent.V3().value.a(environment, json)
    }
}
