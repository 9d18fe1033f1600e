/*
 * Holds a slide transition description whose values are mostly expressions that are resolved
 * later. writeToJSON and fromJson go through the same built-in parser component entry to serialize
 * and deserialize, and CREATOR exposes fromJson as a function value. isEqualTo compares two
 * instances by resolving each side's expressions with that side's own resolver. hash adds up the
 * parts' hash codes and caches the sum.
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

class SlideTransition(
    override val items: List<SetItem>? = null,
    override val direction: Expression<TransitionDirection>,
    override val duration: Expression<Long>,
    override val transitionList: List<SetItem>? = null,
    val alpha: Expression<Double>,
    override val id: String,
    override val interpolator: Expression<EasingType> = DEFAULT_INTERPOLATOR,
    override val size: ResolvableValue<NumberValue2> = DEFAULT_SIZE,
    override val startDelay: Expression<Long> = DEFAULT_START_DELAY,
    val scale: Expression<Double>?,
    val tag: String,
) : TransitionBase, JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.j5().value.serialize(builtInParsingContext, this)
    }

    /**
     * Checks fields in declaration order and stops at the first difference. Expressions are
     * compared by their evaluated value, so a constant 300 and a variable that resolves to 300
     * count as equal.
     */
    fun isEqualTo(
        other: SlideTransition?,
        expressionResolver: ExpressionResolver,
        otherExpressionResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false
        // The two lists must both be null, or both present with equal size and items matching
        // pairwise by index, so item order matters.
        if (items != null) {
            val otherItems = other.items ?: return false
            if (items.size != otherItems.size) return false
            for (i in items.indices) {
                if (!items[i].matches(
                        otherItems[i],
                        expressionResolver,
                        otherExpressionResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.items != null) {
            return false
        }
        if (direction.evaluate(expressionResolver) != other.direction.evaluate(otherExpressionResolver)) return false
        if (duration.evaluate(expressionResolver) != other.duration.evaluate(otherExpressionResolver)) return false
        if (transitionList != null) {
            val otherTransitionList = other.transitionList ?: return false
            if (transitionList.size != otherTransitionList.size) return false
            for (i in transitionList.indices) {
                if (!transitionList[i].matches(
                        otherTransitionList[i],
                        expressionResolver,
                        otherExpressionResolver
                    )
                ) {
                    return false
                }
            }
        } else if (other.transitionList != null) {
            return false
        }
        if (alpha.evaluate(expressionResolver) != other.alpha.evaluate(otherExpressionResolver)) return false
        if (id != other.id) return false
        if (interpolator.evaluate(expressionResolver) != other.interpolator.evaluate(
                otherExpressionResolver
            )
        ) return false
        // Size is compared through its own matches method, which also takes both resolvers.
        if (!size.matches(
                other.size,
                expressionResolver,
                otherExpressionResolver
            )
        ) return false
        if (startDelay.evaluate(expressionResolver) != other.startDelay.evaluate(
                otherExpressionResolver
            )
        ) return false
        // A null scale on both sides matches, while a null on only one side differs from any
        // evaluated value.
        if (scale?.evaluate(expressionResolver) != other.scale?.evaluate(otherExpressionResolver)) return false
        if (tag != other.tag) return false
        return true
    }

    /**
     * Summing makes each list's contribution independent of item order, and expressions add their
     * object hash codes rather than their evaluated values.
     */
    override fun hash(): Int {
        // The hash is computed once and cached.
        var result = hashCache
        // The first call computes and stores the sum; later calls return the stored value without
        // recomputing.
        if (result == null) {
            result = (SlideTransition::class.hashCode() +
                    (items?.sumOf { it.hash() } ?: 0) +
                    direction.hashCode() +
                    duration.hashCode() +
                    (transitionList?.sumOf { it.hash() } ?: 0) +
                    alpha.hashCode() +
                    id.hashCode() +
                    interpolator.hashCode() +
                    size.hash() +
                    startDelay.hashCode() +
                    (scale?.hashCode() ?: 0) +
                    tag.hashCode()).also { hashCache = it }
        }
        return result
    }

    /**
     * Stays null until hash() runs for the first time.
     */
    private var hashCache: Int? = null

    companion object {
        val DEFAULT_DIRECTION: Expression<TransitionDirection> = Expression.constant(TransitionDirection.NORMAL)
        val DEFAULT_INTERPOLATOR: Expression<EasingType> = Expression.constant(EasingType.LINEAR)
        /**
         * The default size is a number expression holding the constant 1.
         */
        val DEFAULT_SIZE: ResolvableValue<NumberValue2> = ResolvableValue.ExpressionVariant(
            NumberValue2(Expression.constant(1L))
        )
        val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(0L)

        val CREATOR: (ParsingEnvironment, JSONObject) -> SlideTransition = { env, json -> fromJson(env, json) }

        fun fromJson(environment: ParsingEnvironment, json: JSONObject): SlideTransition {
            return builtInParserComponent.j5().value.deserialize(environment, json)
        }
    }
}
