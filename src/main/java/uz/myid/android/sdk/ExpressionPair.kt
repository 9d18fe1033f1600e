/*
 * Pairs an expression key with an optional boolean enabled expression and compares pairs by their
 * evaluated values. JSON reading and writing are handed to the built-in parser component. The hash
 * is computed once and cached.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class ExpressionPair(
    val key: com.yandex.div.json.expressions.Expression<*>,
    val enabled: com.yandex.div.json.expressions.Expression<Boolean>?
) : com.yandex.div.json.JSONSerializable, Hashable {

    var cachedHash: Int? = null

    /**
     * Pairs match only when other is non-null and key and enabled evaluate equal, each under its
     * own resolver. Two absent enabled expressions count as equal, but an absent one against one
     * that evaluates to false does not.
     */
    fun isEquivalent(other: ExpressionPair?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean =
        other != null &&
            key.evaluate(resolver) == other.key.evaluate(otherResolver) && enabled?.evaluate(resolver) == other.enabled?.evaluate(otherResolver)

    /**
     * Sums the expressions' hashCodes rather than their evaluated values, so equivalent pairs can
     * hash differently. The first call stores the result in cachedHash.
     */
    override fun hash(): Int {
        val cachedHash = cachedHash
        if (cachedHash != null) return cachedHash
        val result =
            ExpressionPair::class.hashCode() +
            key.hashCode() +
            (enabled?.hashCode() ?: 0)
        this.cachedHash = result
        return result
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.S0().value.serialize(
        builtInParsingContext,
        this
    )

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject) =
            builtInParserComponent.S0().value.resolve(
                env,
                json
            )

        val parser: Function2<ParsingEnvironment, JSONObject, ExpressionPair> =
            ExpressionPairParser
    }
}

object ExpressionPairParser : Function2<ParsingEnvironment, JSONObject, ExpressionPair> {

    override fun invoke(env: ParsingEnvironment, json: JSONObject): ExpressionPair = ExpressionPair.fromJson(env, json)
}
