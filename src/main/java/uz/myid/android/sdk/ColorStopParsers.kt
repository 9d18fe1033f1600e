/*
 * Converts radial-gradient color stops between JSON and their data and template forms. Each stop
 * has a "color" expression, read as a color int, and a "position" expression, read as a double
 * that must lie in 0..1. ColorStopParser reads and writes ColorStopData directly.
 * ColorStopTemplateParser reads and writes RadialSizeTemplate, whose fields may fall back to those
 * of a previous template. ColorStopTemplateResolver merges a template with concrete JSON into the
 * final ColorStopData.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.TYPE_HELPER_COLOR
import com.yandex.div.internal.parser.TYPE_HELPER_DOUBLE
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

internal abstract class ColorStopParsers {
    class ColorStopParser(
        private val parentComponent: ParsingEnvironment
    ) : Parser<JSONObject, RadialGradientData.ColorStopData> {

        /**
         * The JSON key is "position" but the value is stored as offset, and it must pass
         * POSITION_VALIDATOR.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): RadialGradientData.ColorStopData =
            RadialGradientData.ColorStopData(
                color = JsonExpressionParser.readExpression(
                    context, data, "color",
                    TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
                ),
                offset = JsonExpressionParser.readExpression(
                    context, data, "position",
                    TYPE_HELPER_DOUBLE, NUMBER_TO_DOUBLE, POSITION_VALIDATOR
                ),
            )

        override fun serialize(context: ParsingContext, value: RadialGradientData.ColorStopData): JSONObject =
            JSONObject().apply {
                // The color int is turned back into a string through COLOR_INT_TO_STRING,
                // mirroring STRING_TO_COLOR_INT on read.
                JsonExpressionParser.writeExpression(context, this, "color", value.color, COLOR_INT_TO_STRING)
                // No converter is passed for the position, because offset already holds the double
                // to write.
                JsonExpressionParser.writeExpression(context, this, "position", value.offset)
            }
    }

    class ColorStopTemplateParser(
        private val parentComponent: ParsingEnvironment
    ) : TemplateParser<JSONObject, RadialGradientTemplate.RadialSizeTemplate> {

        /**
         * Each field is read with restrictPropertyOverride() as its context. The matching field of
         * previous is handed in together with allowPropertyOverride, so a template can build on an
         * earlier one.
         */
        override fun deserialize(
            context: ParsingContext,
            previous: RadialGradientTemplate.RadialSizeTemplate?,
            data: JSONObject
        ): RadialGradientTemplate.RadialSizeTemplate =
            RadialGradientTemplate.RadialSizeTemplate(
                color = JsonFieldParser.readFieldWithExpression(
                    context.restrictPropertyOverride(), data, "color",
                    TYPE_HELPER_COLOR, context.allowPropertyOverride, previous?.color,
                    STRING_TO_COLOR_INT
                ),
                position = JsonFieldParser.readFieldWithExpression(
                    context.restrictPropertyOverride(), data, "position",
                    TYPE_HELPER_DOUBLE, context.allowPropertyOverride, previous?.position,
                    NUMBER_TO_DOUBLE, POSITION_VALIDATOR
                ),
            )

        override fun serialize(context: ParsingContext, value: RadialGradientTemplate.RadialSizeTemplate): JSONObject =
            JSONObject().apply {
                JsonFieldParser.writeExpressionField(context, this, "color", value.color, COLOR_INT_TO_STRING)
                JsonFieldParser.writeExpressionField(context, this, "position", value.position)
            }
    }

    class ColorStopTemplateResolver(
        private val parentComponent: ParsingEnvironment
    ) : TemplateResolver<JSONObject, RadialGradientTemplate.RadialSizeTemplate, RadialGradientData.ColorStopData> {

        /**
         * Uses the same keys, converters and validator as ColorStopParser, so the direct route and
         * the template route yield matching ColorStopData.
         */
        override fun resolve(
            context: ParsingContext,
            template: RadialGradientTemplate.RadialSizeTemplate,
            data: JSONObject
        ): RadialGradientData.ColorStopData =
            RadialGradientData.ColorStopData(
                color = JsonFieldResolver.resolveExpression(
                    context, template.color, data, "color",
                    TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
                ),
                offset = JsonFieldResolver.resolveExpression(
                    context, template.position, data, "position",
                    TYPE_HELPER_DOUBLE, NUMBER_TO_DOUBLE, POSITION_VALIDATOR
                ),
            )
    }

    companion object {
        /**
         * Accepts positions from 0.0 to 1.0 inclusive, so 0.5 passes while 1.2 or -0.1 fails. The
         * same validator is shared by the direct parser, the template parser and the resolver.
         */
        val POSITION_VALIDATOR = ValueValidator { it: Double ->
            it in 0.0..1.0
        }
    }
}
