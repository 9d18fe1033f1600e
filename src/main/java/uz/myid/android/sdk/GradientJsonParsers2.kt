/*
 * Converts a line divider style, made of an optional color and an optional orientation, between
 * JSON and model objects in three ways. The template parser reads and writes
 * LineDividerTemplate.Style, whose fields may come from a parent template. The plain parser reads
 * and writes LineDivider.Style and fills in defaults. The resolver merges a template with a JSON
 * object into a final LineDivider.Style. All three use the same JSON keys, converters and
 * companion constants, so changing a key or a default in one place affects every path.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.TYPE_HELPER_COLOR
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class GradientJsonParsers2 {
    internal class GradientTemplateParser(
        val dependencies: ComponentRegistry,
    ) : TemplateParser<JSONObject, LineDividerTemplate.Style> {
        /**
         * Builds a template from JSON and hands in the parent template's field for each key, so
         * the result can be tied to the parent when one is given.
         */
        private fun parseTemplate(
            context: ParsingContext,
            parent: LineDividerTemplate.Style?,
            json: JSONObject,
        ): LineDividerTemplate.Style {
            // The override flag is read from the incoming context before the restricted context is
            // derived, so the caller's setting, not the restricted one, governs both field reads.
            val allowPropertyOverride = context.allowPropertyOverride
            val componentContext = context.restrictPropertyOverride()
            return LineDividerTemplate.Style(
                color = JsonFieldParser.readOptionalFieldWithExpression(
                    componentContext,
                    json,
                    "color",
                    TYPE_HELPER_COLOR,
                    allowPropertyOverride,
                    parent?.color,
                    STRING_TO_COLOR_INT
                ),
                orientation = JsonFieldParser.readOptionalFieldWithExpression(
                    componentContext,
                    json,
                    "orientation",
                    orientationTypeHelper,
                    allowPropertyOverride,
                    parent?.orientation,
                    LineDivider.Style.Orientation.FROM_STRING
                )
            )
        }

        /**
         * Mirrors parseTemplate: it writes the same two keys with the converters that are inverse
         * to those used for reading.
         */
        private fun writeTemplate(context: ParsingContext, value: LineDividerTemplate.Style): JSONObject = JSONObject().also {
            JsonFieldParser.writeExpressionField(context, it, "color", value.color, COLOR_INT_TO_STRING)
            JsonFieldParser.writeExpressionField(context, it, "orientation", value.orientation, LineDivider.Style.Orientation.TO_STRING)
        }

        override fun deserialize(
            context: ParsingContext,
            parent: LineDividerTemplate.Style?,
            data: JSONObject,
        ): LineDividerTemplate.Style = parseTemplate(context, parent, data)

        override fun serialize(context: ParsingContext, value: LineDividerTemplate.Style): JSONObject = writeTemplate(context, value)
    }

    internal class GradientJsonParser(
        val dependencies: ComponentRegistry,
    ) : Parser<JSONObject, LineDivider.Style> {
        /**
         * A key that is absent or yields null becomes the companion default, so the returned style
         * always has both fields set. For example, an empty JSON object gives the constant default
         * color and HORIZONTAL orientation.
         */
        private fun parse(context: ParsingContext, json: JSONObject): LineDivider.Style {
            return LineDivider.Style(
                color = JsonExpressionParser.readOptionalExpression(
                    context,
                    json,
                    "color",
                    TYPE_HELPER_COLOR,
                    STRING_TO_COLOR_INT,
                    defaultColor
                ) ?: defaultColor,
                orientation = JsonExpressionParser.readOptionalExpression(
                    context,
                    json,
                    "orientation",
                    orientationTypeHelper,
                    LineDivider.Style.Orientation.FROM_STRING,
                    defaultOrientation
                ) ?: defaultOrientation
            )
        }

        private fun write(context: ParsingContext, value: LineDivider.Style): JSONObject = JSONObject().also {
            JsonExpressionParser.writeExpression(context, it, "color", value.color, COLOR_INT_TO_STRING)
            JsonExpressionParser.writeExpression(context, it, "orientation", value.orientation, LineDivider.Style.Orientation.TO_STRING)
        }

        override fun deserialize(context: ParsingContext, data: JSONObject): LineDivider.Style = parse(context, data)
        override fun serialize(context: ParsingContext, value: LineDivider.Style): JSONObject = write(context, value)
    }

    internal class GradientTemplateResolver(
        val dependencies: ComponentRegistry,
    ) : TemplateResolver<JSONObject, LineDividerTemplate.Style, LineDivider.Style> {
        /**
         * Each field is resolved from the template's stored value together with the JSON, and the
         * result falls back to the same defaults as the plain parser when nothing resolves.
         */
        private fun resolveTemplate(
            context: ParsingContext,
            template: LineDividerTemplate.Style,
            json: JSONObject,
        ): LineDivider.Style {
            return LineDivider.Style(
                color = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.color,
                    json,
                    "color",
                    TYPE_HELPER_COLOR,
                    STRING_TO_COLOR_INT,
                    defaultColor
                ) ?: defaultColor,
                orientation = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.orientation,
                    json,
                    "orientation",
                    orientationTypeHelper,
                    LineDivider.Style.Orientation.FROM_STRING,
                    defaultOrientation
                ) ?: defaultOrientation
            )
        }

        override fun resolve(
            context: ParsingContext,
            template: LineDividerTemplate.Style,
            data: JSONObject,
        ): LineDivider.Style = resolveTemplate(context, template, data)
    }

    companion object {
        /**
         * Shared by the plain parser and the resolver as both the value passed to the library read
         * and the fallback after it.
         */
        private val defaultColor = Expression.constant(0x14_00_00_00)
        private val defaultOrientation = Expression.constant(LineDivider.Style.Orientation.HORIZONTAL)
        /**
         * HORIZONTAL is the helper's default value, and the check accepts only Orientation values.
         */
        private val orientationTypeHelper = TypeHelper.from<LineDivider.Style.Orientation>(LineDivider.Style.Orientation.HORIZONTAL) {
            it is LineDivider.Style.Orientation
        }
    }
}
