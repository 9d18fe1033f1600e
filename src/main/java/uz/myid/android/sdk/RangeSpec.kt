/*
 * Describes an on/off flag, a color, x and y offsets and an overflow mode, all as expressions
 * resolved later, with JSON parsing and writing going through one shared parser entry.
 * OverflowMode maps to and from its lowercase string; equalsResolved compares evaluated values,
 * and hash sums the unevaluated parts once and caches them.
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

class RangeSpec(
    val enabled: Expression<Boolean>,
    val color: Expression<*>,
    val offsetX: Expression<Long>,
    val offsetY: Expression<Long>,
    val clamp: Expression<OverflowMode>,
) : JSONSerializable, Hashable {

    /**
     * Each constant carries the exact string used in JSON; fromString returns null for any other
     * text, for example "Clamp" or "wrap", since matching is case-sensitive and exact.
     */
    enum class OverflowMode(private val value: String) {
        CLAMP("clamp"),
        RING("ring");

        companion object Converter {
            fun fromString(value: String): OverflowMode? = when (value) {
                CLAMP.value -> CLAMP
                RING.value -> RING
                else -> null
            }

            fun serialize(enumValue: OverflowMode) = enumValue.value
            val TO_STRING: (OverflowMode) -> String = { serialize(it) }
            val FROM_STRING: (String) -> OverflowMode? = { fromString(it) }
        }
    }

    /**
     * Evaluates all five expressions on both sides, each with its own resolver, and stops at the
     * first mismatch; a null other is never equal.
     */
    fun equalsResolved(
        other: RangeSpec?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }

        return this.enabled.evaluate(resolver) == other.enabled.evaluate(otherResolver) &&
            this.color.evaluate(resolver) == other.color.evaluate(otherResolver) &&
            this.offsetX.evaluate(resolver) == other.offsetX.evaluate(otherResolver) &&
            this.offsetY.evaluate(resolver) == other.offsetY.evaluate(otherResolver) &&
            this.clamp.evaluate(resolver) == other.clamp.evaluate(otherResolver)
    }

    /**
     * Filled on the first hash call and reused by every later call.
     */
    private var hashCache: Int? = null

    /**
     * Returns hash code calculated for this object.
     */
    override fun hash(): Int = hashCache ?: run {
        val newHash = this::class.hashCode() +
        this.enabled.hashCode() +
        this.color.hashCode() +
        this.offsetX.hashCode() +
        this.offsetY.hashCode() +
        this.clamp.hashCode()

        hashCache = newHash
        newHash
        }


    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.A0().value.write(builtInParsingContext, this)
    }

    companion object {
        /**
         * Constant defaults: enabled, both offsets zero and CLAMP mode; the companion defines none
         * for color.
         */
        val DEFAULT_ENABLED = Expression.constant(true)
        val DEFAULT_OFFSET_X = Expression.constant(0L)
        val DEFAULT_OFFSET_Y = Expression.constant(0L)
        val DEFAULT_MODE = Expression.constant(OverflowMode.CLAMP)

        val CREATOR: (ParsingEnvironment, JSONObject) -> RangeSpec = { env, it ->
            RangeSpec.fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): RangeSpec {
            return builtInParserComponent.A0().value.parse(env, json)
        }

    }
}
