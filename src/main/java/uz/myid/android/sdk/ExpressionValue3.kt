/*
 * Wraps one Long expression as a serializable div model value. Parsing and writing JSON both go
 * through the parser component's I1() entry, and the hash is computed once and kept.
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

class ExpressionValue3(
    @JvmField val value: Expression<Long>
) : JSONSerializable, Hashable {
    private var hashCache: Int? = null

    /**
     * Evaluates each expression with its own resolver, so two different expressions count as the
     * same when both resolve to equal numbers. A null other value never matches.
     */
    fun isSameValue(
        anotherExpressionValue: ExpressionValue3?,
        resolver: ExpressionResolver,
        anotherResolver: ExpressionResolver,
    ): Boolean = anotherExpressionValue != null &&
            value.evaluate(resolver) == anotherExpressionValue.value.evaluate(anotherResolver)

    /**
     * The first call adds the class hash to the expression hash and stores the sum. Later calls
     * return that stored sum, which holds because value is a val.
     */
    override fun hash(): Int {
        val currentHashCache = hashCache
        if (currentHashCache != null) return currentHashCache

        val result = ExpressionValue3::class.hashCode() + value.hashCode()
        hashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.I1().value.serialize(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> ExpressionValue3 = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ExpressionValue3 =
            builtInParserComponent.I1().value.parseWithReporting(env, json)

    }
}
