/*
 * Converts gradient backgrounds between JSON and DivGradient in three ways: the direct parser
 * reads and writes finished gradients, the template parser reads and writes templates with
 * optional fields, and the resolver combines a template with data into a DivGradient. All three
 * use the same companion validators. The angle must lie in 0..360 and defaults to a constant 0.
 * color_map and colors must each hold at least two entries when present. Color stops are parsed by
 * parsers taken from componentRegistry, and both serializers add type "gradient".
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.TYPE_HELPER_COLOR
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

public abstract class GradientJsonParsers {

    public class GradientJsonParser(
        private val componentRegistry: ComponentRegistry
    ) : Parser<JSONObject, DivGradient> {

        override fun deserialize(
            context: ParsingContext, data: JSONObject
        ): DivGradient {
            // The trailing ?: makes angle non-null, so a gradient read without an "angle" key
            // always carries the constant 0.
            val angle = JsonExpressionParser.readOptionalExpression(
                context,
                data,
                "angle",
                TYPE_HELPER_INT,
                NUMBER_TO_INT,
                angleValidator,
                DEFAULT_ANGLE_VALUE
            ) ?: DEFAULT_ANGLE_VALUE
            // color_map is optional and may stay null; a list with one stop does not pass
            // colorMapValidator.
            val colorMap = JsonPropertyParser.readOptionalList(
                context,
                data,
                "color_map",
                componentRegistry.colorMapParser(),
                colorMapValidator
            )
            // Each color string becomes an Int color expression through STRING_TO_COLOR_INT; a
            // single color fails colorsValidator.
            val colors = JsonExpressionParser.readOptionalExpressionList(
                context,
                data,
                "colors",
                TYPE_HELPER_COLOR,
                STRING_TO_COLOR_INT,
                colorsValidator
            )

            return DivGradient(angle, colorMap, colors)
        }

        override fun serialize(context: ParsingContext, value: DivGradient): JSONObject {
            val result = JSONObject()

            JsonExpressionParser.writeExpression(context, result, "angle", value.angle)
            JsonPropertyParser.writeList(
                context,
                result,
                "color_map",
                value.colorMap,
                componentRegistry.colorMapParser()
            )
            JsonExpressionParser.writeExpressionList(
                context,
                result,
                "colors",
                value.colors,
                COLOR_INT_TO_STRING
            )
            // deserialize never reads "type", so this key is written only to tag the output.
            JsonPropertyParser.write(context, result, "type", "gradient")
            return result
        }
    }

    public class GradientTemplateParser(
        private val componentRegistry: ComponentRegistry
    ) : TemplateParser<JSONObject, GradientTemplate> {

        override fun deserialize(
            context: ParsingContext,
            candidate: GradientTemplate?, data: JSONObject
        ): GradientTemplate {
            // The caller's override flag is captured before restricting the context, so each field
            // read here still gets it while nested parsing runs with the restricted environment.
            val allowPropertyOverride = context.allowPropertyOverride
            val parsingEnvironment = context.restrictPropertyOverride()
            // candidate?.angle passes the existing template's field, so a missing key in data can
            // fall back to it.
            val angle = JsonFieldParser.readOptionalFieldWithExpression(
                parsingEnvironment,
                data,
                "angle",
                TYPE_HELPER_INT,
                allowPropertyOverride,
                candidate?.angle,
                NUMBER_TO_INT,
                angleValidator
            )
            val colorMap = JsonFieldParser.readOptionalListField(
                parsingEnvironment,
                data,
                "color_map",
                allowPropertyOverride,
                candidate?.colorMap,
                componentRegistry.colorMapTemplate(),
                colorMapValidator
            )
            val colors = JsonFieldParser.readOptionalExpressionListField(
                parsingEnvironment,
                data,
                "colors",
                TYPE_HELPER_COLOR,
                allowPropertyOverride,
                candidate?.colors,
                STRING_TO_COLOR_INT,
                colorsValidator
            )

            return GradientTemplate(angle, colorMap, colors)
        }

        override fun serialize(context: ParsingContext, value: GradientTemplate): JSONObject {
            val result = JSONObject()

            JsonFieldParser.writeExpressionField(context, result, "angle", value.angle)
            JsonFieldParser.writeListField(
                context,
                result,
                "color_map",
                value.colorMap,
                componentRegistry.colorMapTemplate()
            )
            JsonFieldParser.writeExpressionListField(
                context,
                result,
                "colors",
                value.colors,
                COLOR_INT_TO_STRING
            )
            // Templates are tagged the same way as finished gradients.
            JsonPropertyParser.write(context, result, "type", "gradient")
            return result
        }
    }

    public class GradientTemplateResolver(
        private val componentRegistry: ComponentRegistry
    ) : TemplateResolver<JSONObject, GradientTemplate, DivGradient> {
        override fun resolve(
            context: ParsingContext,
            template: GradientTemplate, data: JSONObject
        ): DivGradient {
            // The angle is taken from the template field or from data, and falls back to the
            // constant 0 like the direct parser.
            val angle = JsonFieldResolver.resolveOptionalExpression(
                context,
                template.angle,
                data,
                "angle",
                TYPE_HELPER_INT,
                NUMBER_TO_INT,
                angleValidator,
                DEFAULT_ANGLE_VALUE
            ) ?: DEFAULT_ANGLE_VALUE
            // The resolver turns template stops into values, and the parser handles stops read
            // straight from data.
            val colorMap = JsonFieldResolver.resolveOptionalList(
                context,
                template.colorMap,
                data,
                "color_map",
                componentRegistry.colorMapResolver(),
                componentRegistry.colorMapParser(),
                colorMapValidator
            )
            val colors = JsonFieldResolver.resolveOptionalExpressionList(
                context,
                template.colors,
                data,
                "colors",
                TYPE_HELPER_COLOR,
                STRING_TO_COLOR_INT,
                colorsValidator
            )

            return DivGradient(angle, colorMap, colors)
        }
    }

    public companion object {

        /**
         * A shared constant expression, so every gradient without an angle points to the same
         * default.
         */
        private val DEFAULT_ANGLE_VALUE: Expression<Long> = Expression.constant(0L)

        private fun isValidAngle(value: Long): Boolean {
            // Both ends are inclusive: 0 and 360 pass, while -1 and 361 fail.
            return value in 0L..360L
        }

        private val angleValidator = ValueValidator<Long> { value -> isValidAngle(value) }

        private val colorMapValidator = ListValidator<DivGradientColorStop> { items ->
            isColorMapValid(items)
        }

        private fun isColorMapValid(value: List<DivGradientColorStop>): Boolean {
            // Exactly two stops is the smallest valid map.
            return value.size >= 2
        }

        private val colorsValidator = ListValidator<Expression<Int>> { items ->
            isColorsValid(items)
        }

        /**
         * Exactly two colors is the smallest valid list.
         */
        private fun isColorsValid(value: List<Any>): Boolean {
            return value.size >= 2
        }
    }
}
