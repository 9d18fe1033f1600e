/*
 * Describes a fade by four expressions plus a CornerRadius, and is written to or read from JSON
 * through the value behind builtInParserComponent.K8(). It has two kinds of comparison:
 * equalsResolved compares evaluated values, while hash works on the unevaluated expression objects
 * and is cached after the first call.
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

class FadeTransition(
    val duration: Expression<Int>,
    val alpha: Expression<Double>,
    val reverse: Expression<Boolean>,
    val repeatable: Expression<Boolean>,
    val corner: CornerRadius,
) : JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.K8().value.serialize(builtInParsingContext, this)
    }

    private var hashCache: Int? = null

    /**
     * Evaluates this object's expressions with aResolver and obj's with bResolver, so a transition
     * whose duration is the constant 300 equals one whose duration expression resolves to 300; the
     * corner comparison goes to CornerRadius.equalsResolved with the same resolver pair.
     */
    fun equalsResolved(obj: FadeTransition?, aResolver: ExpressionResolver, bResolver: ExpressionResolver): Boolean {
        if (obj == null) return false
        val aDuration = this.duration.evaluate(aResolver)
        val bDuration = obj.duration.evaluate(bResolver)
        val aAlpha = this.alpha.evaluate(aResolver)
        val bAlpha = obj.alpha.evaluate(bResolver)
        val aReverse = this.reverse.evaluate(aResolver)
        val bReverse = obj.reverse.evaluate(bResolver)
        val aRepeatable = this.repeatable.evaluate(aResolver)
        val bRepeatable = obj.repeatable.evaluate(bResolver)
        return (aDuration == bDuration) &&
                (aAlpha == bAlpha) &&
                (aReverse == bReverse) &&
                (aRepeatable == bRepeatable) &&
                this.corner.equalsResolved(obj.corner, aResolver, bResolver)
    }

    /**
     * Sums the class hash, each expression's hashCode and corner.hash(); the first result is
     * stored in hashCache and returned on every later call without recomputing.
     */
    override fun hash(): Int {
        val hashCache = hashCache
        if (hashCache != null) {
            return hashCache
        }
        val result = FadeTransition::class.hashCode() + duration.hashCode() +
                alpha.hashCode() + reverse.hashCode() +
                repeatable.hashCode() + corner.hash()
        this.hashCache = result
        return result
    }

    companion object {
        private val DEFAULT_ALPHA = Expression.constant(0.8)
        private val DEFAULT_REVERSE = Expression.constant(false)
        private val DEFAULT_REPEATABLE = Expression.constant(true)
        private val DEFAULT_CORNER = CornerRadius(value = Expression.constant(1L))

        fun fromJson(environment: ParsingEnvironment, json: JSONObject): FadeTransition {
            return builtInParserComponent.K8().value.deserialize(environment, json)
        }

        val CREATOR: (ParsingEnvironment, JSONObject) -> FadeTransition = { parsingEnvironment, jsonObject ->
            FadeTransition.fromJson(parsingEnvironment, jsonObject)
        }
    }
}
