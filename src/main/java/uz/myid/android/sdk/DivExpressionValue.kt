/*
 * Wraps one expression so it can be read from and written to JSON through the built-in div parser
 * component and then compared or hashed. equalsResolved compares evaluated values, while hash uses
 * the unevaluated expression and is computed only once.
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

class DivExpressionValue(
    val value: Expression<*>
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver; a null other gives false before either
     * expression is evaluated.
     */
    fun equalsResolved(other: DivExpressionValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) =
        other != null && value.evaluate(resolver) == other.value.evaluate(otherResolver)

    /**
     * It is safe to keep because value is a val; the first computed sum stays correct.
     */
    private var hashCache: Int? = null

    override fun hash(): Int {
        hashCache?.let { return it }
        val result = (DivExpressionValue::class.hashCode() + value.hashCode())
        hashCache = result
        return result
    }

    companion object {
        val CREATOR: (env: ParsingEnvironment, it: JSONObject) -> DivExpressionValue = { env, it -> fromJson(env, it) }

        /**
         * Uses the same parser-component entry as writeToJSON, so both directions share one
         * mapping.
         */
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivExpressionValue {
            return getBuiltInParserComponent().ha().value.a(env, json)
        }
    }

    override fun writeToJSON(): JSONObject {
        return  getBuiltInParserComponent().ha().value.b(getBuiltInParsingContext(), this)
    }
}
