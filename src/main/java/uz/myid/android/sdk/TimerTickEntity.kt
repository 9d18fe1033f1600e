/*
 * Holds a timer tick's interval and label expressions plus a nested zo8 entity, and adds value
 * comparison, a cached hash and JSON conversion. Parsing and writing both go through
 * builtInParserComponent.M0().value.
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

class TimerTickEntity(
    val intervalExpr: Expression<Long>,
    val labelExpr: Expression<String>,
    val nestedEntity: zo8
) : Hashable, JSONSerializable {

    private var _hash: Int? = null

    /**
     * Evaluates each expression against its own side's resolver, so different expressions with the
     * same result still match. A null other is never equivalent, and checking stops at the first
     * mismatch.
     */
    fun isEquivalentTo(other: TimerTickEntity?, thisResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return intervalExpr.evaluate(thisResolver) == other.intervalExpr.evaluate(otherResolver)
            && labelExpr.evaluate(thisResolver) == other.labelExpr.evaluate(otherResolver)
            && nestedEntity.a(other.nestedEntity, thisResolver, otherResolver)
    }

    /**
     * Computed once as the sum of the class hash and the three parts, then returned from _hash on
     * later calls; the expressions are hashed without being evaluated.
     */
    override fun hash(): Int {
        _hash?.let { return it }
        val result = TimerTickEntity::class.hashCode() + intervalExpr.hashCode() + labelExpr.hashCode() + nestedEntity.hash()
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.M0().value.b(builtInParsingContext, this)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> TimerTickEntity = { env, json -> parse(env, json) }
        fun parse(env: ParsingEnvironment, json: JSONObject): TimerTickEntity {
            return builtInParserComponent.M0().value.a(env, json)
        }
    }
}
