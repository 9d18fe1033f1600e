/*
 * Converts the cloud component between JSON and its model types in three forms. CloudJsonParser
 * reads and writes a full CloudData. CloudJsonTemplateParser reads and writes a CloudTemplate,
 * whose fields can be filled from a parent template. CloudJsonTemplateResolver combines a
 * CloudTemplate with a JSON object to build CloudData. All three handle color, corner_radius and
 * paddings, pass paddings to the parsers from the shared ComponentRegistry, and check
 * corner_radius with the same nonNegativeValidator. The writers add a "type" of "cloud", and the
 * readers never read that key.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

internal abstract class CloudJsonParsers {

    class CloudJsonParser(
        private val parent: ComponentRegistry,
    ) : Parser<JSONObject, CloudData> {
        override fun serialize(context: ParsingContext, value: CloudData): JSONObject {
            return writeCloud(context, value)
        }

        override fun deserialize(context: ParsingContext, data: JSONObject): CloudData {
            return parseCloud(context, data)
        }

        /**
         * Colors are written through COLOR_INT_TO_STRING, the counterpart of the
         * STRING_TO_COLOR_INT used when reading, so a parsed color turns back into its string
         * form.
         */
        fun writeCloud(context: ParsingContext, value: CloudData): JSONObject {
            return JSONObject().apply {
                JsonExpressionParser.writeExpression(context, this, "color", value.color, COLOR_INT_TO_STRING)
                JsonExpressionParser.writeExpression(context, this, "corner_radius", value.cornerRadius)
                JsonPropertyParser.write(context, this, "paddings", value.paddings, parent.paddingsEntityParser())
                // The "type" key is written as a constant rather than taken from value.
                JsonPropertyParser.write(context, this, "type", "cloud")
            }
        }

        /**
         * color and corner_radius are read with readExpression and paddings with readOptional, so
         * paddings is the only field read as optional.
         */
        fun parseCloud(context: ParsingContext, src: JSONObject): CloudData {
            return CloudData(
                color = com.yandex.div.internal.parser.JsonExpressionParser.readExpression(context, src, "color", com.yandex.div.internal.parser.TYPE_HELPER_COLOR, com.yandex.div.internal.parser.STRING_TO_COLOR_INT),
                cornerRadius = com.yandex.div.internal.parser.JsonExpressionParser.readExpression(context, src, "corner_radius", com.yandex.div.internal.parser.TYPE_HELPER_INT, com.yandex.div.internal.parser.NUMBER_TO_INT, nonNegativeValidator),
                paddings = com.yandex.div.internal.parser.JsonPropertyParser.readOptional(context, src, "paddings", parent.paddingsEntityParser()),
            )
        }
    }

    class CloudJsonTemplateParser(
        private val parent: ComponentRegistry,
    ) : TemplateParser<JSONObject, CloudTemplate> {
        override fun serialize(context: ParsingContext, value: CloudTemplate): JSONObject {
            return writeCloudTemplate(context, value)
        }

        override fun deserialize(context: ParsingContext, template: CloudTemplate?, data: JSONObject): CloudTemplate {
            return parseCloudTemplate(context, template, data)
        }

        fun writeCloudTemplate(context: ParsingContext, value: CloudTemplate): JSONObject {
            return JSONObject().apply {
                JsonFieldParser.writeExpressionField(context, this, "color", value.color, COLOR_INT_TO_STRING)
                JsonFieldParser.writeExpressionField(context, this, "corner_radius", value.cornerRadius)
                JsonFieldParser.writeField(context, this, "paddings", value.paddings, parent.paddingsTemplateParser())
                JsonPropertyParser.write(context, this, "type", "cloud")
            }
        }

        /**
         * The caller's allowPropertyOverride is read before restrictPropertyOverride derives
         * resolverContext, and each field read receives that original flag. The fields themselves
         * are read with the derived context. Each read also gets the matching field of template,
         * which is null when no template is passed.
         */
        fun parseCloudTemplate(context: ParsingContext, template: CloudTemplate?, src: JSONObject): CloudTemplate {
            val parentOverridable = context.allowPropertyOverride
            val resolverContext = context.restrictPropertyOverride()
            return CloudTemplate(
                color = com.yandex.div.internal.parser.JsonFieldParser.readFieldWithExpression(resolverContext, src, "color", com.yandex.div.internal.parser.TYPE_HELPER_COLOR, parentOverridable, template?.color, com.yandex.div.internal.parser.STRING_TO_COLOR_INT),
                cornerRadius = com.yandex.div.internal.parser.JsonFieldParser.readFieldWithExpression(resolverContext, src, "corner_radius", com.yandex.div.internal.parser.TYPE_HELPER_INT, parentOverridable, template?.cornerRadius, com.yandex.div.internal.parser.NUMBER_TO_INT, nonNegativeValidator),
                paddings = com.yandex.div.internal.parser.JsonFieldParser.readOptionalField(resolverContext, src, "paddings", parentOverridable, template?.paddings, parent.paddingsTemplateParser()),
            )
        }
    }

    class CloudJsonTemplateResolver(
        private val parent: ComponentRegistry,
    ) : TemplateResolver<JSONObject, CloudTemplate, CloudData> {
        override fun resolve(context: ParsingContext, template: CloudTemplate, data: JSONObject): CloudData {
            return resolveCloud(context, template, data)
        }

        /**
         * Each field combines the template's field with the value under the same key in src.
         * paddings is resolved with the registry's template resolver and entity parser through
         * resolveOptional.
         */
        fun resolveCloud(context: ParsingContext, template: CloudTemplate, src: JSONObject): CloudData {
            return CloudData(
                color = com.yandex.div.internal.parser.JsonFieldResolver.resolveExpression(context, template.color, src, "color", com.yandex.div.internal.parser.TYPE_HELPER_COLOR, com.yandex.div.internal.parser.STRING_TO_COLOR_INT),
                cornerRadius = com.yandex.div.internal.parser.JsonFieldResolver.resolveExpression(context, template.cornerRadius, src, "corner_radius", com.yandex.div.internal.parser.TYPE_HELPER_INT, com.yandex.div.internal.parser.NUMBER_TO_INT, nonNegativeValidator),
                paddings = com.yandex.div.internal.parser.JsonFieldResolver.resolveOptional(context, template.paddings, src, "paddings", parent.paddingsTemplateResolver(), parent.paddingsEntityParser()),
            )
        }
    }

    companion object {

        /**
         * Shared by all three classes for corner_radius: 0 and 12 pass, while -1 fails.
         */
        val nonNegativeValidator = com.yandex.div.internal.parser.ValueValidator<Long> { value -> value >= 0L }
    }
}
