/*
 * Wraps an expression as a hashable, JSON-serializable value. Parsing and writing both go through
 * builtInParserComponent.o0(), and equality is judged by evaluated results.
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

class ExpressionValue2(@JvmField val expression: Expression<*>) : JSONSerializable, Hashable {
    /**
     * Compares two dynamic values, that contain expression and resolves them with given resolvers.
     */
    fun isEqualTo(
        obj: ExpressionValue2?,
        resolver1: ExpressionResolver,
        resolver2: ExpressionResolver
    ): Boolean {
        // Comparing with null always yields false.
        obj ?: return false
        // Each side is evaluated with its own resolver, so equal results count as equal even if
        // the expressions differ.
        return expression.evaluate(resolver1) == obj.expression.evaluate(resolver2)
    }

    private var hashCache: Int? = null

    /**
     * The hash is computed on first call and cached, which holds because expression is immutable.
     */
    override fun hash(): Int {
        return hashCache ?: run {
            // Adding the class hash makes this hash differ from the bare expression's hash.
            val result = ExpressionValue2::class.hashCode() + expression.hashCode()
            hashCache = result
            result
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.o0().value.writeFocusElement(builtInParsingContext, this)
    }

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): ExpressionValue2 {
            return builtInParserComponent.o0().value.parseFocusElement(env, json)
        }

        /**
         * Function form of fromJson, for callers that take a parser lambda.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> ExpressionValue2 =
            { env, json -> fromJson(env, json) }
    }
}
