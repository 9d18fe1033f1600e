/*
 * Converts the solid background kind between JSON and its model classes using the div parsing
 * helpers. SolidBackgroundJsonParser reads and writes a complete SolidBackground.
 * SolidBackgroundTemplateParser does the same for templates whose fields can take a parent
 * template's values. SolidBackgroundTemplateResolver merges a template with JSON data into a
 * SolidBackground. In every path "color" is a required color expression and "is_enabled" an
 * optional boolean expression defaulting to a constant true.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.TYPE_HELPER_BOOLEAN
import com.yandex.div.internal.parser.TYPE_HELPER_COLOR
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class SolidBackgroundJsonParsers {

    class SolidBackgroundJsonParser(
        val parsingComponent: ComponentRegistry
    ) : Parser<JSONObject, SolidBackground> {

        /**
         * enabled gets DEFAULT_IS_ENABLED both as the default argument and through the elvis when
         * the read yields null, so it is never null.
         */
        fun readSolid(context: ParsingContext, json: JSONObject) = SolidBackground(
            color = JsonExpressionParser.readExpression(
                context, json, "color", TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
            ),
            enabled = JsonExpressionParser.readOptionalExpression(
                context, json, "is_enabled", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_IS_ENABLED
            ) ?: DEFAULT_IS_ENABLED
        )

        /**
         * Output always carries "type": "solid", which readSolid does not read back; colors are
         * turned back into strings with COLOR_INT_TO_STRING.
         */
        fun writeSolid(context: ParsingContext, value: SolidBackground) = JSONObject().apply {
            JsonExpressionParser.writeExpression(context, this, "color", value.color, COLOR_INT_TO_STRING)
            JsonExpressionParser.writeExpression(context, this, "is_enabled", value.enabled)
            JsonPropertyParser.write(context, this, "type", "solid")
        }

        override fun deserialize(context: ParsingContext, data: JSONObject) =
                readSolid(context, data)

        override fun serialize(context: ParsingContext, value: SolidBackground) =
                writeSolid(context, value)
    }

    class SolidBackgroundTemplateParser(
        val parsingComponent: ComponentRegistry
    ) : TemplateParser<JSONObject, SolidBackgroundTemplate> {

        /**
         * Each field read receives the parent template's matching field, so a null template
         * supplies no inherited values.
         */
        fun readSolidTemplate(context: ParsingContext, template: SolidBackgroundTemplate?, json: JSONObject): SolidBackgroundTemplate {
            // The override flag is taken from the incoming context and passed to each field read
            // explicitly, while the reads themselves use the restricted context.
            val allowPropertyOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            return SolidBackgroundTemplate(
                color = JsonFieldParser.readFieldWithExpression(
                    restrictedContext, json, "color", TYPE_HELPER_COLOR, allowPropertyOverride, template?.color, STRING_TO_COLOR_INT
                ),
                enabled = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "is_enabled", TYPE_HELPER_BOOLEAN, allowPropertyOverride, template?.enabled, ANY_TO_BOOLEAN
                )
            )
        }

        /**
         * Writes the template's expression fields as they are, tagged with the same "type" as
         * writeSolid.
         */
        fun writeSolidTemplate(context: ParsingContext, value: SolidBackgroundTemplate) = JSONObject().apply {
            JsonFieldParser.writeExpressionField(context, this, "color", value.color, COLOR_INT_TO_STRING)
            JsonFieldParser.writeExpressionField(context, this, "is_enabled", value.enabled)
            JsonPropertyParser.write(context, this, "type", "solid")
        }

        override fun deserialize(context: ParsingContext, template: SolidBackgroundTemplate?, data: JSONObject) =
                readSolidTemplate(context, template, data)

        override fun serialize(context: ParsingContext, value: SolidBackgroundTemplate) =
                writeSolidTemplate(context, value)
    }

    class SolidBackgroundTemplateResolver(
        val parsingComponent: ComponentRegistry
    ) : TemplateResolver<JSONObject, SolidBackgroundTemplate, SolidBackground> {

        /**
         * Resolves each template field against data; as in readSolid, enabled falls back to
         * DEFAULT_IS_ENABLED when resolution yields null.
         */
        fun resolveSolid(context: ParsingContext, template: SolidBackgroundTemplate, data: JSONObject) =
                SolidBackground(
                    color = JsonFieldResolver.resolveExpression(
                        context, template.color, data, "color", TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
                    ),
                    enabled = JsonFieldResolver.resolveOptionalExpression(
                        context, template.enabled, data, "is_enabled", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_IS_ENABLED
                    ) ?: DEFAULT_IS_ENABLED
                )

        override fun resolve(context: ParsingContext, template: SolidBackgroundTemplate, data: JSONObject) =
                resolveSolid(context, template, data)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers and shared by the parser and resolver as the
         * "is_enabled" default.
         */
        @JvmField
        val DEFAULT_IS_ENABLED = Expression.constant(true)
    }
}
