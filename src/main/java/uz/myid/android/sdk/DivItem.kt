/*
 * Holds a value, a transform and a mode as unevaluated expressions, and reads and writes JSON
 * through the same shared parser entry, so fromJson and writeToJSON stay paired. equalsResolved
 * compares two items by their evaluated results, while hash sums the unevaluated parts once and
 * caches the total.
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

class DivItem(
    val value: Expression<Long>,
    val transform: ItemTransform,
    val mode: Expression<*>,
) : JSONSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so items built from different data compare
     * equal when their results match; the transform is compared through its own equalsResolved
     * with both resolvers, and a null other is never equal.
     */
    fun equalsResolved(
        other: DivItem?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }

        return this.value.evaluate(resolver) == other.value.evaluate(otherResolver) &&
            this.transform.equalsResolved(other.transform, resolver, otherResolver) &&
            this.mode.evaluate(resolver) == other.mode.evaluate(otherResolver)
    }

    /**
     * Null until hash is first called; from then on it holds the computed sum, so later calls skip
     * the work.
     */
    private var cachedHash: Int? = null

    /**
     * Returns hash code calculated for this object.
     */
    override fun hash(): Int = cachedHash ?: run {
        val newHash = this::class.hashCode() +
        this.value.hashCode() +
        this.transform.hash() +
        this.mode.hashCode()

        cachedHash = newHash
        newHash
        }


    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.W().value.write(builtInParsingContext, this)
    }

    companion object {

        val CREATOR: (ParsingEnvironment, JSONObject) -> DivItem = { env, it ->
            DivItem.fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivItem {
            return builtInParserComponent.W().value.parse(env, json)
        }

    }
}
