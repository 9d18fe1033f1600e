/*
 * A size value made of a width-unit expression and a numeric height expression, with JSON parsing
 * and writing handed to a parser from builtInParserComponent. equalsResolved compares the
 * evaluated values, while hash works on the expression objects themselves and is computed only
 * once.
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

class Size5 : JSONSerializable, Hashable {
    @JvmField
    val width: Expression<DimensionUnit>

    @JvmField
    val height: Expression<Number>
    /**
     * Stays null until the first hash() call and holds the result after that.
     */
    private var hashCache: Int? = null

    companion object {
        @JvmField
        val DEFAULT_UNIT: Expression<DimensionUnit> =
            Expression.constant(DimensionUnit.DP)
        /**
         * A function object that sends each call to Companion.parse.
         */
        private val PARSE_FUNCTION = ParseFunction


        fun parse(environment: ParsingEnvironment, json: JSONObject): Size5 {
            return builtInParserComponent.N2().value.parse(environment, json)
        }
    }

    private object ParseFunction : Function2<ParsingEnvironment, JSONObject, Size5> {
        override fun invoke(environment: ParsingEnvironment, json: JSONObject): Size5 {
            return Companion.parse(environment, json)
        }
    }

    constructor(width: Expression<DimensionUnit>, height: Expression<Number>) {
        this.width = width
        this.height = height
    }

    /**
     * Each side is evaluated with its own resolver, and the heights are compared as doubles, so an
     * integer 1 equals 1.0.
     */
    fun equalsResolved(
        other: Size5?,
        ownerResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }
        return this.width.evaluate(ownerResolver) == other.width.evaluate(otherResolver) && this.height.evaluate(
            ownerResolver
        ).toDouble() == other.height.evaluate(otherResolver)
            .toDouble()
    }

    /**
     * The sum uses the hash codes of the expression objects, not their resolved values, and is
     * stored so later calls return it directly.
     */
    override fun hash(): Int {
        var hash = hashCache
        if (hash != null) {
            return hash.toInt()
        }
        hash = this.width.hashCode() + height.hashCode() + Size5::class
            .hashCode()

        hashCache = hash
        return hash.toInt()
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.N2().value.serialize(
            builtInParsingContext, this
        )
    }
}
