/*
 * Pairs an integer expression with a boolean enabled expression as a DivKit JSON model. Reading
 * and writing both go through the SolidBackgroundJsonParser taken from the built-in parser
 * component's N8. equalsResolved compares two pairs by their evaluated values, each side using its
 * own resolver. hash adds the class hash to both expressions' hashCodes and caches the sum.
 * CREATOR and ParseFunction expose parse as a function value.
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

class ExpressionPair2(
    val valueExpression: Expression<Int>,
    val enabledExpression: Expression<Boolean>,
) : JSONSerializable, Hashable {
    /**
     * Null until hash first runs; after that, hash returns this stored sum.
     */
    private var hashCache: Int? = null

    fun equalsResolved(
        other: ExpressionPair2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Returns false for a null other. Because of &&, enabledExpression is evaluated only when
        // the two values match.
        if (other == null) return false
        return this.valueExpression.evaluate(resolver) == other.valueExpression.evaluate(otherResolver) &&
                this.enabledExpression.evaluate(resolver) == other.enabledExpression.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // The sum may overflow and wrap around, which changes only the number and not the caching.
        return hashCache ?: (ExpressionPair2::class.hashCode() +
                valueExpression.hashCode() + enabledExpression.hashCode()).also {
            hashCache = it
        }
    }

    override fun writeToJSON(): JSONObject {
        val component = getBuiltInParserComponent()
        val parser = component.N8().value as SolidBackgroundJsonParsers.SolidBackgroundJsonParser
        return parser.writeSolid(getBuiltInParsingContext(), this)
    }

    companion object {
        val DEFAULT_ENABLED: Expression<Boolean> = Expression.constant(true)
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ExpressionPair2> = ParseFunction

        /**
         * Looks up the parser on every call rather than keeping it.
         */
        fun parse(environment: ParsingEnvironment, json: JSONObject): ExpressionPair2 {
            val component = getBuiltInParserComponent()
            val parser = component.N8().value as SolidBackgroundJsonParsers.SolidBackgroundJsonParser
            return parser.readSolid(environment, json)
        }
    }

    object ParseFunction : Function2<ParsingEnvironment, JSONObject, ExpressionPair2> {
        fun parse(environment: ParsingEnvironment, json: JSONObject): ExpressionPair2 =
            ExpressionPair2.parse(environment, json)

        override fun invoke(p1: ParsingEnvironment, p2: JSONObject): ExpressionPair2 =
            parse(p1, p2)
    }
}
