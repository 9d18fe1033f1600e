/*
 * Wraps a numeric expression so it can be compared, hashed and converted to or from JSON. Equality
 * resolves each side with its own resolver and compares the results as doubles. The hash is
 * computed once and then cached. JSON reading and writing both go through the shared built-in
 * parser component.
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

class NumberExpression(
    @JvmField val value: Expression<Number>
) : JSONSerializable, Hashable {

    fun isEqualTo(
        other: NumberExpression?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        // Comparing as doubles lets an integer 3 and a floating 3.0 count as equal.
        return value.evaluate(resolver).toDouble() == other.value.evaluate(otherResolver).toDouble()
    }

    private var cachedHash: Int? = null

    override fun hash(): Int {
        // Later calls return the first computed hash without evaluating anything.
        cachedHash?.let { return it }
        val hash = NumberExpression::class.hashCode() + value.hashCode()
        cachedHash = hash
        return hash
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.Z5().value.writePivot(
        context = builtInParsingContext,
        value = this
    )

    companion object {

        fun fromJson(env: ParsingEnvironment, json: JSONObject): NumberExpression = builtInParserComponent.Z5().value.parsePivot(env, json)

        // Creates an instance from its JSON representation.
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> NumberExpression = { env, json ->
            fromJson(env, json)
        }
    }
}
