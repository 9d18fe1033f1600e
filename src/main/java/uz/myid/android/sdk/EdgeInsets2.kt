package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

/**
 * Margins whose start and end are optional and have no default.
 */
class EdgeInsets2(
    /**
     * Bottom margin value.
     */
    val bottom: Expression<Long> = DEFAULT_BOTTOM_VALUE,

    /**
     * End margin value.
     */
    val end: Expression<Long>? = null,

    /**
     * Left margin value.
     */
    val left: Expression<Long> = DEFAULT_LEFT_VALUE,

    /**
     * Right margin value.
     */
    val right: Expression<Long> = DEFAULT_RIGHT_VALUE,

    /**
     * Start margin value.
     */
    val start: Expression<Long>? = null,

    /**
     * Top margin value.
     */
    val top: Expression<Long> = DEFAULT_TOP_VALUE,

    /**
     * Units of measurement for [top]/[bottom]/[left]/[right] margins.
     */
    val unit: Expression<DimensionUnit> = DEFAULT_UNIT
) : JSONSerializable, Hashable {

    /**
     * Calculates the equivalence of `this` object and the one passed in [otherFrom], each resolved with its own resolver.
     *
     * @param otherFrom - an object other from `this`.
     * @param selfResolver - an [ExpressionResolver] used for resolving properties of `this` object.
     * @param otherResolver - an [ExpressionResolver] used for resolving properties of [otherFrom] object.
     *
     * @return **true** if `this` object is semantically identical to one from [otherFrom];
     * **false** otherwise.
     */
    fun isEquivalent(
        otherFrom: EdgeInsets2?,
        selfResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ) =
        otherFrom != null &&
                bottom.evaluate(selfResolver) == otherFrom.bottom.evaluate(otherResolver) &&
                end?.evaluate(selfResolver) == otherFrom.end?.evaluate(otherResolver) &&
                left.evaluate(selfResolver) == otherFrom.left.evaluate(otherResolver) &&
                right.evaluate(selfResolver) == otherFrom.right.evaluate(otherResolver) &&
                start?.evaluate(selfResolver) == otherFrom.start?.evaluate(otherResolver) &&
                top.evaluate(selfResolver) == otherFrom.top.evaluate(otherResolver) &&
                unit.evaluate(selfResolver) == otherFrom.unit.evaluate(otherResolver)

    /**
     * Safe to cache because every property is a val. The cache is filled on the first hash() call.
     */
    private var hashCache: Int? = null

    override fun hash(): Int = hashCache ?: nonNullHash()
        .also { hashCache = it }

    /**
     * Hashes the Expression objects, not their resolved values. A null start or end adds 0.
     * Because the parts are summed, swapping values gives the same hash: left = 0, right = 8 and
     * left = 8, right = 0 both add 8.
     */
    private fun nonNullHash(): Int =
        (EdgeInsets2::class.hashCode()
                + bottom.hashCode()
                + end.hashCode()
                + left.hashCode()
                + right.hashCode()
                + start.hashCode()
                + top.hashCode()
                + unit.hashCode())

    /**
     * Uses the same parser component as parse, so the two stay symmetric.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.Z2().value.b(builtInParsingContext, this)

    /**
     * Holds lambda for parsing object of this type from JSON form.
     */
    companion object {

        // Every unset margin defaults to a constant 0, measured in DP.
        private val DEFAULT_BOTTOM_VALUE = Expression.constant(0L)
        private val DEFAULT_LEFT_VALUE = Expression.constant(0L)
        private val DEFAULT_RIGHT_VALUE = Expression.constant(0L)
        private val DEFAULT_TOP_VALUE = Expression.constant(0L)
        private val DEFAULT_UNIT = Expression.constant(DimensionUnit.DP)

        /**
         * A lambda for parsing object of this type from JSON representation.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> EdgeInsets2 =
            { env, json -> parse(env, json) }

        // Java callers see this method as fromJson.
        @JvmName("fromJson")
        fun parse(env: ParsingEnvironment, json: JSONObject): EdgeInsets2 =
            builtInParserComponent.Z2().value.a(env, json)
    }
}
