/*
 * Holds a dimension as a unit expression plus an optional offset expression, and converts to and
 * from JSON through the built-in parser component. Writing and parsing both go through the same
 * component value. Two instances are compared under different resolvers by evaluating each side,
 * and hash() works out a structural hash once and caches it.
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

public class DimensionValue : JSONSerializable, Hashable {

    public val value: Expression<DimensionUnit>

    public val offset: Expression<Long>?

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.T5().value.serialize(
            builtInParsingContext,
            this
        )
    }

    constructor(
        value: Expression<DimensionUnit>,
        offset: Expression<Long>?
    ) {
        this.value = value
        this.offset = offset
    }

    private var hashCache: Int? = null

    // Compares both expressions after evaluating each side with its own resolver.
    fun equalsResolved(other: DimensionValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        // Offsets compare equal when both are null, because each side then evaluates to null.
        return (this.value.evaluate(resolver) == other.value.evaluate(otherResolver)) && (this.offset?.evaluate(
            resolver
        ) == other.offset?.evaluate(otherResolver))
    }

    override fun hash(): Int {
        hashCache?.let {
            return it
        }
        // The hash is the class hash plus both expression hashes, and a missing offset adds 0;
        // both fields are read-only, so the value stored in hashCache stays valid.
        var result = DimensionValue::class.hashCode() + value.hashCode()
        result += offset?.hashCode() ?: 0
        hashCache = result
        return result
    }

    companion object {

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DimensionValue {
            return builtInParserComponent.T5().value.deserialize(env, json)
        }

        @JvmField
        public val fromJsonReference: Function2<ParsingEnvironment, JSONObject, DimensionValue> =
            { env, json -> fromJson(env, json) }

        @JvmField
        val defaultUnit = Expression.constant(DimensionUnit.DP)

    }

}
