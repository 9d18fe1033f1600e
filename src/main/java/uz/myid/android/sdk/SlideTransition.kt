/*
 * Models a slide transition in a div layout, described by an optional distance and expressions for
 * duration, edge, interpolator and start delay. JSON parsing and writing are delegated to the div
 * slide transition parser held by builtInParserComponent. isEquivalentTo compares two instances by
 * resolving their expressions, each with its own resolver, while hash() combines the expressions'
 * own hash codes and caches the sum. The companion supplies constant expressions matching the
 * documented defaults.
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

class SlideTransition : JSONSerializable, Hashable {

    /**
     * Each edge keeps the string used for it in JSON.
     */
    enum class Edge(private val jsonValue: String) {
        LEFT("left"),
        TOP("top"),
        RIGHT("right"),
        BOTTOM("bottom");

        companion object COMPANION {
            /**
             * Function-value forms of the converters below, for code that takes a converter as a
             * lambda.
             */
            val TO_STRING: (Edge) -> String = { value ->
                COMPANION.toJsonValue(value)
            }
            val FROM_STRING: (String) -> Edge? = { value ->
                COMPANION.fromString(value)
            }

            /**
             * The match is exact and case-sensitive: "left" gives LEFT, while "Left" or any other
             * unknown string gives null.
             */
            fun fromString(value: String): Edge? {
                return when (value) {
                    toJsonValue(LEFT) -> LEFT
                    toJsonValue(TOP) -> TOP
                    toJsonValue(RIGHT) -> RIGHT
                    toJsonValue(BOTTOM) -> BOTTOM
                    else -> null
                }
            }

            fun toJsonValue(value: Edge): String {
                return value.jsonValue
            }
        }
    }

    /**
     * Additional translation.
     */
    val distance: Size5?

    /**
     * Animation duration.
     * Defaults to `200`.
     */
    val duration: Expression<Long>

    /**
     * Initial translation edge.
     * Defaults to `bottom`.
     */
    val edge: Expression<Edge>

    /**
     * Animation interpolator.
     * Defaults to `ease-in-out`.
     */
    val interpolator: Expression<EasingType>

    /**
     * Delay before animation start.
     * Defaults to `0`.
     */
    val startDelay: Expression<Long>

    /**
     * Cache for hash(). It is filled on first use and stays valid because every property is
     * read-only.
     */
    private var _hash: Int? = null

    constructor(
        distance: Size5?,
        duration: Expression<Long>,
        edge: Expression<Edge>,
        interpolator: Expression<EasingType>,
        startDelay: Expression<Long>
    ) {
        this.distance = distance
        this.duration = duration
        this.edge = edge
        this.interpolator = interpolator
        this.startDelay = startDelay
    }

    fun isEquivalentTo(
        otherObj: SlideTransition?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (otherObj == null) {
            return false
        }

        // The distances match when both are null or when equalsResolved holds. Expressions are
        // compared by their resolved values, so a constant 200 and an expression that resolves to
        // 200 count as equal. The && chain stops at the first mismatch.
        return (distance?.equalsResolved(otherObj.distance, resolver, otherResolver)
            ?: (otherObj.distance == null)) &&
                (duration.evaluate(resolver) == otherObj.duration.evaluate(otherResolver)) &&
                (edge.evaluate(resolver) == otherObj.edge.evaluate(otherResolver)) &&
                (interpolator.evaluate(resolver) == otherObj.interpolator.evaluate(otherResolver)) &&
                (startDelay.evaluate(resolver) == otherObj.startDelay.evaluate(otherResolver))
    }

    override fun hash(): Int {
        _hash?.let { return it }

        // Uses the expressions' hashCode rather than their resolved values; a missing distance
        // adds 0.
        val result = SlideTransition::class.hashCode() + (distance?.hash() ?: 0) + duration.hashCode() +
                edge.hashCode() + interpolator.hashCode() + startDelay.hashCode()

        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.divSlideTransitionJsonEntityParser.value.serialize(builtInParsingContext, this)
    }

    companion object COMPANION {
        /**
         * parse in the form of a function value.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> SlideTransition = { env, json ->
            COMPANION.parse(env, json)
        }

        fun parse(environment: ParsingEnvironment, json: JSONObject): SlideTransition {
            return builtInParserComponent.divSlideTransitionJsonEntityParser.value.deserialize(environment, json)
        }

        val DEFAULT_DURATION = Expression.constant(200L)
        val DEFAULT_EDGE = Expression.constant(Edge.BOTTOM)
        val DEFAULT_INTERPOLATOR = Expression.constant(EasingType.EASE_IN_OUT)
        val DEFAULT_START_DELAY = Expression.constant(0L)
    }
}
