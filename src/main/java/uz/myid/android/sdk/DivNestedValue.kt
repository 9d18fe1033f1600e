/*
 * Div JSON entity pairing an optional Long expression with an optional nested ActionSpec. Parsing
 * and writing both go through the built-in parser component obtained from
 * getBuiltInParserComponent(). equalsWith compares resolved values, while hash() builds a
 * structural hash once and reuses it.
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

class DivNestedValue(
    @JvmField val amount: Expression<Long>?,
    @JvmField val nested: ActionSpec?,
) : JSONSerializable, Hashable {

    /**
     * Stays null until hash() first runs and is never reset, which is sound only because both
     * properties are vals.
     */
    private var hashCache: Int? = null

    /**
     * Each side's amount is evaluated with its own resolver, so different expressions that resolve
     * to the same value still match. A null nested matches only a null nested.
     */
    fun equalsWith(
        other: DivNestedValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ) = (other != null) && (
        amount?.evaluate(resolver) == other.amount?.evaluate(otherResolver)
    ) && (
        nested?.equalsWith(other.nested, resolver, otherResolver) ?: (other.nested == null)
    )

    override fun hash(): Int {
        val hashCache = this.hashCache
        if (hashCache != null) {
            return hashCache
        }
        // computed once and cached for later calls
        return (this::class.hashCode() + (amount?.hashCode() ?: 0) + (nested?.hash() ?: 0)).also {
            this.hashCache = it
        }
    }

    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().y8().value.serialize(getBuiltInParsingContext(), this)

    companion object {
        // Stored as an extension lambda on ParsingEnvironment, so a parser can call it with just
        // the JSON object.
        @JvmField
        val CREATOR: ParsingEnvironment.(JSONObject) -> DivNestedValue = { DivNestedValue.fromJson(this, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivNestedValue =
            getBuiltInParserComponent().y8().value.deserialize(env, json)
    }
}
