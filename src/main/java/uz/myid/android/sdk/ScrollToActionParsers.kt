/*
 * Converts scroll-to actions between JSON and objects in three ways: direct parsing into
 * ConditionalItem, template parsing into ScrollToTemplate, and resolving a template against data
 * into ConditionalItem. All three take their destination parsers from the shared ComponentRegistry
 * and use the same keys, animated, destination and id. Both serializers add a constant type of
 * scroll_to. When animated is absent it becomes the constant true.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_BOOLEAN
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

internal class ScrollToActionParsers {
    internal class JsonParser2(val component: ComponentRegistry) : Parser<JSONObject, ConditionalItem> {

        /**
         * Maps animated to enabled, destination to sizeSpec and id to valueExpression. Destination
         * and id are read as required, while animated falls back to DEFAULT_ANIMATED, both as the
         * parser default and when the read returns null.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): ConditionalItem = ConditionalItem(
            enabled = JsonExpressionParser.readOptionalExpression(context, data, "animated", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_ANIMATED) ?: DEFAULT_ANIMATED,
            sizeSpec = JsonPropertyParser.read(context, data, "destination", component.actionDestinationParser()),
            valueExpression = JsonExpressionParser.readExpression(context, data, "id", TYPE_HELPER_STRING)
        )

        override fun serialize(context: ParsingContext, value: ConditionalItem): JSONObject {
            val result = JSONObject()
            JsonExpressionParser.writeExpression(context, result, "animated", value.enabled)
            JsonPropertyParser.write(context, result, "destination", value.sizeSpec, component.actionDestinationParser())
            JsonExpressionParser.writeExpression(context, result, "id", value.valueExpression)
            // The type tag is only written on output, and deserialize never reads it.
            JsonPropertyParser.write(context, result, "type", "scroll_to")
            return result
        }
    }

    internal class TemplateJsonParser(val component: ComponentRegistry) : TemplateParser<JSONObject, ScrollToTemplate> {

        override fun deserialize(
            context: ParsingContext,
            template: ScrollToTemplate?,
            data: JSONObject
        ): ScrollToTemplate {
            // The caller's override flag is captured before the context is restricted, so every
            // field read gets the original flag while receiving the restricted context.
            val allowOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            // Each template?.x argument passes the matching field of the parent template, or null
            // when no parent template is given.
            return ScrollToTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "animated", TYPE_HELPER_BOOLEAN, allowOverride, template?.animated, ANY_TO_BOOLEAN),
                JsonFieldParser.readField(restrictedContext, data, "destination", allowOverride, template?.destination, component.actionDestinationTemplateParser()),
                JsonFieldParser.readFieldWithExpression(restrictedContext, data, "id", TYPE_HELPER_STRING, allowOverride, template?.id)
            )
        }

        override fun serialize(context: ParsingContext, value: ScrollToTemplate): JSONObject {
            val result = JSONObject()
            JsonFieldParser.writeExpressionField(context, result, "animated", value.animated)
            JsonFieldParser.writeField(context, result, "destination", value.destination, component.actionDestinationTemplateParser())
            JsonFieldParser.writeExpressionField(context, result, "id", value.id)
            JsonPropertyParser.write(context, result, "type", "scroll_to")
            return result
        }
    }

    internal class TemplateJsonResolver(val component: ComponentRegistry) : TemplateResolver<JSONObject, ScrollToTemplate, ConditionalItem> {

        /**
         * Combines template fields with data, and animated again defaults to true. Destination is
         * resolved with the template resolver and the plain destination parser passed together.
         */
        override fun resolve(context: ParsingContext, template: ScrollToTemplate, data: JSONObject): ConditionalItem = ConditionalItem(
            enabled = JsonFieldResolver.resolveOptionalExpression(context, template.animated, data, "animated", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_ANIMATED) ?: DEFAULT_ANIMATED,
            sizeSpec = JsonFieldResolver.resolve(context, template.destination, data, "destination", component.actionDestinationTemplateResolver(), component.actionDestinationParser()),
            valueExpression = JsonFieldResolver.resolveExpression(context, template.id, data, "id", TYPE_HELPER_STRING)
        )
    }

    companion object {

        /**
         * Constant true expression, shared as the animated default by the direct parser and the
         * resolver.
         */
        private val DEFAULT_ANIMATED = Expression.constant(true)
    }
}
