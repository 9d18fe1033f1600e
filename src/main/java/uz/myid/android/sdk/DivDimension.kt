/*
 * Holds a Double value, an ExpressionValue4 border and a Long duration, all unresolved. Comparison
 * resolves them, while hashing uses the expressions themselves. JSON goes both ways through
 * builtInParserComponent.k1().value: serialize for writeToJSON and parse for fromJson.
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

public class DivDimension(
    public val `value`: Expression<Double>,
    public val `border`: ExpressionValue4,
    public val `duration`: Expression<Long>,
) : JSONSerializable, Hashable {
    /**
     * Returns false for null. Otherwise it evaluates value and duration with this side's resolver
     * and the other side's resolver and delegates the border check, so dimensions written with
     * different expressions match when they resolve to equal results.
     */
    public fun isEqualTo(
        exp: DivDimension?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (exp == null) {
            return false
        }
        return this.`value`.evaluate(resolver) == exp.value.evaluate(otherResolver) &&
            this.`border`.isEqualTo(exp.`border`, resolver, otherResolver) &&
            this.`duration`.evaluate(resolver) == exp.`duration`.evaluate(otherResolver)
    }

    /**
     * Filled on the first hash() call and never reset; all three fields are vals.
     */
    private var _hash: Int? = null

    override fun hash(): Int {
        _hash?.let { return it }
        // Sums the class hash with the hash of each field; Int addition wraps silently on
        // overflow.
        var result = DivDimension::class.hashCode()
        result += `value`.hashCode()
        result += `border`.hash()
        result += `duration`.hashCode()
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.k1().value.serialize(
            builtInParsingContext,
            this
        )

    public companion object {
        // Function-typed form of fromJson, for places that take a parser as a value.
        public val FROM_JSON: Function2<ParsingEnvironment, JSONObject, DivDimension> =
            { env: ParsingEnvironment, it: JSONObject -> fromJson(env, it) }

        public fun fromJson(context: ParsingEnvironment, data: JSONObject): DivDimension {
            return builtInParserComponent.k1().value.parse(context, data)
        }
    }
}
