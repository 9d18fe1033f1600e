/*
 * Wraps one DivKit expression so it can be read from and written to JSON through the built-in
 * parser component. It can be compared to another holder by evaluated value, and hashed once with
 * the result cached.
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

class ExpressionHolder(val expression: Expression<*>) : JSONSerializable, Hashable {

    /**
     * Holds the hash() result. It stays null until the first call and is never reset, since
     * expression is a val.
     */
    private var hashValue: Int? = null

    fun isEqualTo(other: ExpressionHolder?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        // Each side is evaluated with its own resolver, so holders built from different
        // expressions still match when both yield the same value.
        return expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
    }

    companion object {
        val CREATE_FROM_JSON: (ParsingEnvironment, JSONObject) -> ExpressionHolder = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ExpressionHolder =
            getBuiltInParserComponent().v().value.a(env, json)
    }

    override fun hash(): Int {
        if (hashValue != null) return hashValue!!

        val result = ExpressionHolder::class.hashCode() + expression.hashCode()
        hashValue = result
        return result
    }

    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().v().value.b(getBuiltInParsingContext(), this)

}
