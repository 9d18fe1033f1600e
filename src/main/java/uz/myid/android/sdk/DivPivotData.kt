/*
 * Describes a pivot point as x and y value unions plus an optional rotation expression. JSON
 * conversion goes through the built-in parser component's entity parser. hash() gives a cached
 * structural hash, while isEquivalent compares two pivots by evaluating their expressions, each
 * against its own resolver. The default positions put both coordinates at relative 50.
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

class DivPivotData(
    @JvmField
    val x: DivValueUnion,
    @JvmField
    val y: DivValueUnion,
    @JvmField
    val rotation: Expression<Double>?
) : JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent()
            .f9()
            .value as DivPivotDataJsonParser.EntityParser)
            .serialize(getBuiltInParsingContext(), this)
    }

    /**
     * Computed once and cached. x and y add their own hash(), and rotation adds its hashCode, or
     * zero when absent.
     */
    override fun hash(): Int {
        hash?.let {
            return it
        }

        var result = DivPivotData::class.hashCode() + x.hash() + y.hash()
        result += rotation?.hashCode() ?: 0

        hash = result
        return result
    }

    private var hash: Int? = null

    /**
     * Returns false for null. Rotations match when both evaluate to the same value or both are
     * absent; an absent rotation never matches a present one.
     */
    fun isEquivalent(
        po: DivPivotData?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        return po != null
                && x.isEquivalentTo(po.x, resolver, otherResolver)
                && y.isEquivalentTo(po.y, resolver, otherResolver)
                && rotation?.evaluate(resolver) == po.rotation?.evaluate(otherResolver)
    }

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivPivotData {
            return (getBuiltInParserComponent()
                .f9()
                .value as DivPivotDataJsonParser.EntityParser)
                .deserialize(env, json)
        }

        @JvmField
        val DEFAULT_POSITION_X = DivValueUnion.Relative(NumberExpression(Expression.constant(50.0)))

        @JvmField
        val DEFAULT_POSITION_Y = DivValueUnion.Relative(NumberExpression(Expression.constant(50.0)))

        @JvmField
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> fromJson(
            env,
            json
        ) }
    }
}
