/*
 * Holds a border shape as two expressions, a unit and a numeric value, and converts it to and from
 * JSON through one entity parser taken from the built-in parser component. Because writeToJSON and
 * fromJson use the same parser, output and input stay symmetric. Equivalence is judged on resolved
 * values, while hashing uses the expression objects.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class BorderShape(
    @JvmField
     val unit: Expression<DimensionUnit>,
    @JvmField
     val value: Expression<Long>) : JSONSerializable, Hashable {
    private var hashCache: Int? = null

    fun isEquivalent(other: BorderShape?, selfResolver: ExpressionResolver, otherResolver: ExpressionResolver) : Boolean {
        return when {
            other == null -> false
            // Each side resolves with its own resolver, so two shapes with different expressions
            // are still equivalent when both evaluate to the same unit and the same value.
            unit.evaluate(selfResolver) != other.unit.evaluate(otherResolver) -> false
            value.evaluate(selfResolver) != other.value.evaluate(otherResolver) -> false
            else -> true
        }
    }

    override fun hash() : Int {
        hashCache?.let { return it }

        // The hash is the sum of the class hash and both expression hashes. The cached value stays
        // valid because both fields are read-only.
        var result = BorderShape::class.hashCode()
        result += unit.hashCode()
        result += value.hashCode()

        hashCache = result
        return result
    }

    override fun writeToJSON() : JSONObject =
        (getBuiltInParserComponent().e7().value as BorderShapeJsonParser.EntityParser)
            .serialize(getBuiltInParsingContext(), this)

    companion object {
        @JvmField
        val DEFAULT_UNIT: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)

        @JvmField
        val PARSER = { env: ParsingEnvironment, json: JSONObject ->
            fromJson(env, json)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject) : BorderShape {
            return (getBuiltInParserComponent().e7().value as BorderShapeJsonParser.EntityParser)
                .deserialize(env, json)
        }
    }
}
