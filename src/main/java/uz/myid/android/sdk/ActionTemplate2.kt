/*
 * Holds two optional BorderShape values and an optional Double expression, compares instances by
 * evaluating them under two resolvers, and caches a summed hash. Serialization and parsing both go
 * through the same builtInParserComponent.a5() entry, so writeToJSON and parse stay symmetric only
 * while that entry handles this type in both directions.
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

class ActionTemplate2 : JSONSerializable, Hashable {
    @JvmField
    val start: BorderShape?
    @JvmField
    val end: BorderShape?
    @JvmField
    val alpha: Expression<Double>?

    private var cachedHash: Int? = null

    constructor(
        start: BorderShape? = null,
        end: BorderShape? = null,
        alpha: Expression<Double>? = null
    ) {
        this.start = start
        this.end = end
        this.alpha = alpha
    }

    /**
     * Returns false for a null argument. Each shape is compared with its own isEquivalent, and a
     * null shape here matches only a null shape there. Alpha is compared by value: each side is
     * evaluated under its own resolver, so two different expressions both yielding 0.5 count as
     * equal, and two null alphas compare equal.
     */
    fun isEqualTo(actionTemplate2: ActionTemplate2?, expressionResolver: ExpressionResolver, expressionResolver2: ExpressionResolver): Boolean {
        return actionTemplate2 != null &&
                (start?.isEquivalent(actionTemplate2.start, expressionResolver, expressionResolver2) ?: (null == actionTemplate2.start)) &&
                (end?.isEquivalent(actionTemplate2.end, expressionResolver, expressionResolver2) ?: (null == actionTemplate2.end)) &&
                (alpha?.evaluate(expressionResolver) == actionTemplate2.alpha?.evaluate(expressionResolver2))
    }

    /**
     * Computed once and then reused from cachedHash. Because the parts are added, swapping start
     * and end gives the same hash.
     */
    override fun hash(): Int {
        val prevHash = cachedHash
        if (prevHash != null) return prevHash

        val result = ActionTemplate2::class.hashCode() +
                (start?.hash() ?: 0) +
                (end?.hash() ?: 0) +
                (alpha?.hashCode() ?: 0)
        cachedHash = result

        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.a5().value.toJson(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val PARSER: Function2<ParsingEnvironment, JSONObject, ActionTemplate2> =
            { env, json ->
                ActionTemplate2.parse(env, json)
            }

        /**
         * PARSER forwards here, so both entry points parse identically.
         */
        fun parse(env: ParsingEnvironment, json: JSONObject): ActionTemplate2 {
            return builtInParserComponent.a5().value.parse(env, json)
        }
    }
}
