/*
 * Describes a transition group, holding expression-valued timing and style fields and optional
 * lists of entry and exit transitions. It can be compared with another set by evaluating each
 * side's expressions under its own resolver, and it has a cached structural hash. JSON conversion,
 * in both directions, goes through the built-in parser component. TransitionSetCreator points back
 * to fromJson so that parsing code can use CREATOR.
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

public class TransitionSet(
    override val transitions: List<TransitionEntry>?,
    override val direction: Expression<AnimationDirection>,
    override val duration: Expression<Long>,
    override val exitTransitions: List<TransitionEntry>?,
    public val startDelay: Expression<Int>,
    override val id: String,
    override val interpolator: Expression<EasingType>,
    override val styleSet: ResolvableValue2,
    override val startOffset: Expression<Long>,
    public val repeatCount: Expression<Int>?,
    public val tag: String
) : JSONSerializable, Hashable, Transition {

    /**
     * Filled on the first hash() call and returned as is afterwards.
     */
    private var cachedHash: Int? = null

    /**
     * Evaluates this set's expressions with currentResolver and other's with resolver, so two sets
     * with different expressions can match when their values agree. Lists must both be null or
     * have equal sizes. They are compared element by element in order, and the method returns
     * false at the first mismatch.
     */
    public fun isEquivalentTo(
        other: TransitionSet?,
        currentResolver: ExpressionResolver,
        resolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        val entries: List<TransitionEntry>? = transitions
        if (entries != null) {
            val otherEntries: List<TransitionEntry> = other.transitions ?: return false
            if (entries.size != otherEntries.size) {
                return false
            }
            val iterator = entries.withIndex().iterator()
            while (iterator.hasNext()) {
                val indexedValue = iterator.next()
                val index = indexedValue.index
                val v = indexedValue.value
                val ls = v
                val rs = otherEntries[index]
                if (!ls.isEquivalentTo(rs, currentResolver, resolver)) {
                    return false
                }
            }
        } else {
            if (other.transitions != null) {
                return false
            }
        }
        // Direction and duration are checked before the exit list, so a mismatch there skips
        // comparing the exit entries.
        if (direction.evaluate(currentResolver) != other.direction.evaluate(resolver) ||
            duration.evaluate(currentResolver) != other.duration.evaluate(resolver)
        ) {
            return false
        }

        val animators: List<TransitionEntry>? = exitTransitions
        if (animators != null) {
            val otherAnimators: List<TransitionEntry> = other.exitTransitions ?: return false
            if (animators.size != otherAnimators.size) {
                return false
            }
            val iterator2 = animators.withIndex().iterator()
            while (iterator2.hasNext()) {
                val indexedValue2 = iterator2.next()
                val index2 = indexedValue2.index
                val v2 = indexedValue2.value
                val ls = v2
                val rs = otherAnimators[index2]
                if (!ls.isEquivalentTo(rs, currentResolver, resolver)) {
                    return false
                }
            }
        } else {
            if (other.exitTransitions != null) {
                return false
            }
        }
        // When both repeatCount values are null, they count as equal, since null == null is true.
        return startDelay.evaluate(currentResolver) == other.startDelay.evaluate(resolver) &&
            id == other.id &&
            interpolator.evaluate(
                currentResolver
            ) == other.interpolator.evaluate(resolver) &&
            styleSet.matches(other.styleSet, currentResolver, resolver) &&
            startOffset.evaluate(currentResolver) == other.startOffset.evaluate(resolver) &&
            repeatCount?.evaluate(
                currentResolver
            ) == other.repeatCount?.evaluate(resolver) &&
            tag == other.tag
    }

    /**
     * Sums the parts, so reordering a list gives the same hash: entries hashing 4 and 7 add 11 in
     * either order. A null list adds 0, the same as an empty one. Expressions are hashed as
     * objects and are not evaluated.
     */
    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        val hashCode = TransitionSet::class.hashCode()
        val ls = transitions
        var h3 = 0
        if (ls != null) {
            var h2 = 0
            for (element in ls) {
                h2 += element.hash()
            }
            h3 = h2
        }
        val i8 = (hashCode + h3) + direction.hashCode() + duration.hashCode()
        val ls2 = exitTransitions
        var i7 = 0
        if (ls2 != null) {
            var h2 = 0
            for (element2 in ls2) {
                h2 += element2.hash()
            }
            i7 = h2
        }
        val i = i8 + i7 + startDelay.hashCode() + id.hashCode() + interpolator.hashCode() + styleSet.hash() + startOffset.hashCode()
        val expression = repeatCount
        val value = i + (expression?.hashCode() ?: 0) + tag.hashCode()
        cachedHash = value
        return value
    }

    override fun writeToJSON(): JSONObject {
        // Serializes with the built-in parsing context and not with a caller's environment.
        return builtInParserComponent.transitionSetJsonEntityParser.value.serialize(builtInParsingContext, this)
    }

    public companion object {
        public val CREATOR: Function2<ParsingEnvironment, JSONObject, TransitionSet> = TransitionSetCreator

        /**
         * These defaults are constant expressions, so they evaluate to the same value under any
         * resolver.
         */
        public val DEFAULT_DIRECTION: Expression<AnimationDirection> =
            Expression.constant(AnimationDirection.NORMAL)
        public val DEFAULT_INTERPOLATOR: Expression<EasingType> =
            Expression.constant(EasingType.LINEAR)
        public val DEFAULT_STYLE: ResolvableValue2.ExpressionVariant =
            ResolvableValue2.ExpressionVariant(NumberValue2(Expression.constant(1L)))
        public val DEFAULT_DURATION: Expression<Long> = Expression.constant(0L)

        public fun fromJson(environment: ParsingEnvironment, jSONObject: JSONObject): TransitionSet {
            return builtInParserComponent.transitionSetJsonEntityParser.value.deserialize(environment, jSONObject)
        }
    }
}
