/*
 * Holds a radial gradient's center, color stops or colors, and radius, with a nested ColorStopData
 * for explicit stops. Parsing and JSON writing are delegated to entries of the built-in parser
 * component. isEquivalentTo evaluates the expressions on each side with that side's own resolver,
 * so two instances match when their resolved values match, even if the expression objects differ.
 * hash is computed once per instance and cached in a private field. The companion exposes default
 * center and radius values alongside the parser.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionList
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class RadialGradientData(
    val centerX: DivSize,
    val centerY: DivSize,
    val colorStops: List<ColorStopData>?,
    val colors: ExpressionList<Int>?,
    val radius: DivPropertyValue
) : JSONSerializable, Hashable {
    /**
     * Cached result of hash(); null until the first call.
     */
    private var _hash: Int? = null

    fun isEquivalentTo(other: RadialGradientData?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        
        // The two centers are compared by DivSize's own equivalence, each with its own resolver.
        if (!centerX.isEquivalentTo(other.centerX, resolver, otherResolver)) return false
        if (!centerY.isEquivalentTo(other.centerY, resolver, otherResolver)) return false
        
        // colorStops
        if (colorStops != null) {
            // Stops must match in count and position by position; a null list matches only another
            // null list.
            if (other.colorStops == null || colorStops.size != other.colorStops.size) return false
            for (i in colorStops.indices) {
                if (!colorStops[i].isEquivalentTo(other.colorStops[i], resolver, otherResolver)) return false
            }
        } else if (other.colorStops != null) return false
        
        // colors
        val thisColors = colors?.evaluate(resolver)
        // If this list is null or evaluates to null, the other must have no colors list at all.
        // Otherwise the other's evaluated list must match in size and in each value by index; for
        // example, [red, blue] does not match [blue, red].
        if (colors != null && thisColors != null) {
            val otherColors = other.colors?.evaluate(otherResolver) ?: return false
            if (thisColors.size != otherColors.size) return false
            for (i in thisColors.indices) {
                if (thisColors[i] != otherColors[i]) return false
            }
        } else if (other.colors != null) return false

        // Once all earlier checks pass, the result rests on the radius alone.
        return radius.isEqualTo(other.radius, resolver, otherResolver)
    }

    override fun hash(): Int {
        // After the first call the cached value is returned, so the sum below runs once per
        // instance.
        if (_hash != null) return _hash!!
        // Stop hashes are summed, so reordering the stops leaves this value unchanged, while
        // isEquivalentTo compares stops by position.
        val colorStopsHash = colorStops?.sumOf { it.hash() } ?: 0
        // colors contributes the list object's hashCode rather than its evaluated values; a null
        // list contributes 0.
        val h = this::class.hashCode() + centerX.hash() + centerY.hash() + colorStopsHash + (colors.hashCode()) + radius.hash()
        _hash = h
        return h
    }

    override fun writeToJSON(): JSONObject {
        // Writing uses the same component entry that parse reads through.
        return builtInParserComponent.o6().value.write(builtInParsingContext, this)
    }

    class ColorStopData(
        val color: Expression<Int>,
        val offset: Expression<Double>
    ) : JSONSerializable, Hashable {
        private var _hash: Int? = null

        fun isEquivalentTo(other: ColorStopData?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
            if (other == null) return false
            // Both the color and the offset are evaluated, each with its own side's resolver, and
            // are compared by value.
            return color.evaluate(resolver) == other.color.evaluate(otherResolver) &&
                   offset.evaluate(resolver) == other.offset.evaluate(otherResolver)
        }

        override fun hash(): Int {
            if (_hash != null) return _hash!!
            // Built from the expression objects' hashCode, so the result does not depend on any
            // resolver.
            val h = this::class.hashCode() + color.hashCode() + offset.hashCode()
            _hash = h
            return h
        }

        override fun writeToJSON(): JSONObject {
            return builtInParserComponent.i6().value.writeColorStop(builtInParsingContext, this)
        }

        companion object {
            /**
             * Exposes parse as a function value.
             */
            val PARSER: (ParsingEnvironment, JSONObject) -> ColorStopData = { parsingEnvironment, jSONObject ->
                parse(parsingEnvironment, jSONObject)
            }

            fun parse(env: ParsingEnvironment, json: JSONObject): ColorStopData {
                return builtInParserComponent.i6().value.readColorStop(env, json)
            }
        }
    }

    companion object {
        /**
         * The defaults are a relative center of 0.5 on each axis and a radius reference of
         * FARTHEST_CORNER.
         */
        val DEFAULT_CENTER_X = DivSize.Relative(
            ValueExpression(Expression.constant(0.5))
        )
        val DEFAULT_CENTER_Y = DivSize.Relative(
            ValueExpression(Expression.constant(0.5))
        )
        val DEFAULT_RADIUS = DivPropertyValue.ReferenceWrapper(
            ReferenceTemplate(Expression.constant(ReferenceTemplate.Type.FARTHEST_CORNER))
        )

        val PARSER: (ParsingEnvironment, JSONObject) -> RadialGradientData = { parsingEnvironment, jSONObject ->
            parse(parsingEnvironment, jSONObject)
        }

        fun parse(env: ParsingEnvironment, json: JSONObject): RadialGradientData {
            // The companion's PARSER wraps this call.
            return builtInParserComponent.o6().value.parse(env, json)
        }
    }
}
