/*
 * Describes a size as a unit expression, constant DP by default, and a numeric value expression.
 * JSON reading goes through fromJson, also exposed as CREATOR, and writing goes through
 * writeToJSON; both use the same built-in parser entry. equalsResolved compares two sizes by their
 * evaluated results, while hash() works on the unevaluated expressions and keeps the result.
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

public class ExpressionSize(
    @JvmField
    public val unit: Expression<DimensionUnit> = DEFAULT_UNIT,
    @JvmField
    public val value: Expression<Long>
) : JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; later calls return this stored value.
     */
    private var hashCache: Int? = null
    public companion object {
        private val DEFAULT_UNIT: Expression<DimensionUnit> =
            Expression.constant(DimensionUnit.DP)
        @JvmField
        public val CREATOR: (ParsingEnvironment, JSONObject) -> ExpressionSize =
            { env, json -> fromJson(env, json) }
        public fun fromJson(env: ParsingEnvironment, json: JSONObject): ExpressionSize =
            builtInParserComponent.l6().value.parseFixed(env, json)
    }
    /**
     * Each side is evaluated with its own resolver, so different expressions count as equal when
     * they yield the same unit and number; a null other is never equal.
     */
    public fun equalsResolved(
        other: ExpressionSize?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean =
        if (other == null) {
            false
        } else {
            unit.evaluate(resolver) == other.unit.evaluate(otherResolver) &&
                value.evaluate(resolver) == other.value.evaluate(otherResolver)
        }
    public override fun hash(): Int {
        this.hashCache?.let {
            return it
        }
        // Begins with the class's hash and adds the unit and value hashes; since addition is used,
        // swapping the two hashes gives the same total.
        var result = ExpressionSize::class.hashCode()
        result += unit.hashCode() + value.hashCode()
        hashCache = result
        return result
    }
    public override fun writeToJSON(): JSONObject =
        builtInParserComponent.l6().value.writeFixed(
            builtInParsingContext, this
        )
}
