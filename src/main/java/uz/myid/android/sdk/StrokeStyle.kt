/*
 * Holds a stroke made of an optional duration expression, a border and a color expression. It
 * compares two strokes by evaluating their expressions, caches a structural hash, and hands JSON
 * conversion to the built-in parser component.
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

class StrokeStyle(
    public val duration: Expression<Long>?,
    public val border: Border,
    public val color: Expression<Int>,
) : JSONSerializable, Hashable {
    private var _hash: Int? = null

    /**
     * Each side is evaluated with its own resolver, so the same expressions can compare unequal
     * under different variable values. Two null durations count as equal.
     */
    public fun equals(other: StrokeStyle?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return duration?.evaluate(resolver) == other.duration?.evaluate(otherResolver) &&
            border.equals(other.border, resolver, otherResolver) &&
            color.evaluate(resolver) == other.color.evaluate(otherResolver)
    }

    override fun hash(): Int {
        _hash?.let { return it }

        // The sum uses the expression objects' hashCode, not their evaluated values, and is
        // computed once and then reused.
        val result = StrokeStyle::class.hashCode() + (duration?.hashCode() ?: 0) +
            border.hash() +
            color.hashCode()
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        val component = builtInParserComponent
        return component.Q().value.serialize(builtInParsingContext, this)
    }

    public companion object {
        public fun fromJson(env: ParsingEnvironment, json: JSONObject): StrokeStyle {
            val component = builtInParserComponent
            return component.Q().value.deserialize(env, json)
        }

        /**
         * A function-typed alias of fromJson, for callers that need a factory value.
         */
        public val CREATOR: (env: ParsingEnvironment, json: JSONObject) -> StrokeStyle =
            { env, json -> fromJson(env, json) }
    }
}
