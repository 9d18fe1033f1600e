/*
 * Holds a shadow whose blur, offset and color may be expressions. Two shadows are compared by
 * evaluating them under separate expression resolvers, and hashing adds up the parts once and
 * caches the sum. JSON reading and writing are delegated to the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import kotlin.jvm.functions.Function2
import org.json.JSONObject

public class DivShadow(

    @JvmField
    public val blur: Expression<Int>? = null,

    @JvmField
    public val offset: CornerRadius = DEFAULT_OFFSET,

    @JvmField
    public val color: ActionSpec? = null,

    ) : JSONSerializable, Hashable {

    /**
     * Returns whether given objects are equivalent for two expression resolvers.
     *
     * @param other object to compare to.
     * @param resolver - expression resolver to compare this object.
     * @param otherResolver - expression resolver to compare [other] object.
     */
    public fun isEquivalentTo(
        other: DivShadow?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {

        // A null counterpart is never equivalent, even to a shadow with all-null fields.
        if (other == null) return false

        // Blur matches when both sides evaluate equal or both are null; color uses its own check,
        // and when this color is null only a null other color matches.
        return blur?.evaluate(resolver) == other.blur?.evaluate(otherResolver) &&
            offset.isEquivalentTo(other.offset, resolver, otherResolver) &&
            color?.isEquivalentTo(other.color, resolver, otherResolver) ?: (other.color == null)
    }

    private var cachedHash: Int? = null

    /**
     * Returns object's hash code, calculating it if necessary
     */
    override fun hash(): Int {
        // The hash is computed once and then reused, which relies on all three fields being vals.
        cachedHash?.let { return it }

        var result = DivShadow::class.hashCode()
        result += blur?.hashCode() ?: 0
        result += offset.hash()
        result += color?.hash() ?: 0
        cachedHash = result
        return result
    }

    /**
     * Returns this object's JSON representation.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.X1().value.b(builtInParsingContext, this)
    }

    public companion object {

        /**
         * Used when no offset is passed; it sets only topLeft, to the constant 10.
         */
        private val DEFAULT_OFFSET: CornerRadius = CornerRadius(
            topLeft = Expression.constant(10.toLong())
        )

        public val CREATOR: Function2<ParsingEnvironment, JSONObject, DivShadow> =
            DivShadow::fromJson

        public fun fromJson(context: ParsingEnvironment, json: JSONObject): DivShadow {
            return builtInParserComponent.X1().value.a(context, json)
        }
    }
}
