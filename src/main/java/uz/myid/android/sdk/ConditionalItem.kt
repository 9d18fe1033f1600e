/*
 * Holds a conditionally enabled value made of a boolean expression, a destination and a value
 * expression, and serializes it through the built-in div parser component. Items can be compared
 * by evaluated values under two resolvers and carry a cached structural hash.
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

class ConditionalItem(
    @JvmField
    val enabledExpression: Expression<Boolean>,  	@JvmField
    val sizeSpec: ActionDestination,  	@JvmField
    val valueExpression: Expression<*>
) : JSONSerializable, Hashable {

    private var cachedHash: Int? = null

    /**
     * Equal only when both enabled flags and both values evaluate alike, each side under its own
     * resolver, and the destinations match; a null other is never equal.
     */
    fun equalsResolved(that: ConditionalItem?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return that != null &&
            enabledExpression.evaluate(resolver) == that.enabledExpression.evaluate(otherResolver) &&
            sizeSpec.equalsResolved(that.sizeSpec, resolver, otherResolver) &&
            valueExpression.evaluate(resolver) == that.valueExpression.evaluate(otherResolver)
    }

    /**
     * Computed once, then cached; it sums the hashCode of the expressions themselves, not of their
     * evaluated values.
     */
    override fun hash(): Int {
        cachedHash?.let { return it }
        val hash = ConditionalItem::class.hashCode() +
            enabledExpression.hashCode() +
            sizeSpec.hash() +
            valueExpression.hashCode()
        cachedHash = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().G0().value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        @JvmField
        val ENABLED_DEFAULT_VALUE: Expression<Boolean> = Expression.constant(true)

        /**
         * Function form of fromJson for callers that take a parser as a value.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ConditionalItem = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ConditionalItem {
            return getBuiltInParserComponent().G0().value.deserialize(env, json)
        }
    }
}
