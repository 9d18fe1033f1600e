/*
 * Converts the description detail of an element between JSON and model objects in three ways. A
 * direct parser reads and writes finished models, a template parser reads and writes templates
 * whose fields may be incomplete, and a resolver completes a template with concrete JSON data. All
 * three use the keys "description" and "type". A missing type becomes AUTO in finished models but
 * stays unset in templates.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class DescriptionParsers {
    class DescriptionJsonParser(private val provider: ComponentRegistry) : Parser<JSONObject, ElementModel.Details.Description> {
        /**
         * Description is read as an optional string expression, so it may be null. Type is
         * converted with FROM_STRING, and an absent key falls back to DEFAULT_TYPE; for example,
         * {"description":"x"} yields type AUTO.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): ElementModel.Details.Description = ElementModel.Details.Description(
            JsonExpressionParser.readOptionalExpression(context, data, DESCRIPTION_KEY, TYPE_HELPER_STRING),
            JsonPropertyParser.readOptional(context, data, TYPE_KEY, ElementModel.Details.Description.Type.FROM_STRING) ?: DEFAULT_TYPE
        )
        /**
         * Both keys are written. The type is written even when it came from the default rather
         * than from the input.
         */
        override fun serialize(context: ParsingContext, data: ElementModel.Details.Description) = JSONObject().apply {
            JsonExpressionParser.writeExpression(context, this, DESCRIPTION_KEY, data.description)
            JsonPropertyParser.write(context, this, TYPE_KEY, data.type, ElementModel.Details.Description.Type.TO_STRING)
        }
    }

    class DescriptionTemplateParser(private val provider: ComponentRegistry): TemplateParser<JSONObject, ElementModelTemplate.Details.Description>
    {
        override fun deserialize(context: ParsingContext, previous: ElementModelTemplate.Details.Description?, data: JSONObject): ElementModelTemplate.Details.Description {
            // The override permission is captured from the incoming context before that context is
            // restricted. The captured value is what the field readers receive, while the
            // restricted context is used for the reading itself.
            val parentAllowOverride = context.allowPropertyOverride
            val context = restrictPropertyOverride(context)
            // Each field reader receives the matching field of previous to inherit from. A missing
            // type is not replaced by a default here; that happens only in the resolver.
            return ElementModelTemplate.Details.Description(
                JsonFieldParser.readOptionalFieldWithExpression(context, data, DESCRIPTION_KEY, TYPE_HELPER_STRING, parentAllowOverride, previous?.description),
                JsonFieldParser.readOptionalField(context, data, TYPE_KEY, parentAllowOverride, previous?.type, ElementModel.Details.Description.Type.FROM_STRING)
            )
        }
        override fun serialize(context: ParsingContext, data: ElementModelTemplate.Details.Description) = JSONObject().apply {
            JsonFieldParser.writeExpressionField(context, this, DESCRIPTION_KEY, data.description)
            JsonFieldParser.writeField(context, this, TYPE_KEY, data.type, ElementModel.Details.Description.Type.TO_STRING)
        }
    }

    class DescriptionTemplateResolver(private val provider: ComponentRegistry) : TemplateResolver<JSONObject, ElementModelTemplate.Details.Description, ElementModel.Details.Description> {
        /**
         * Combines the template's fields with the concrete data under the same keys. As in the
         * direct parser, an unresolved type becomes DEFAULT_TYPE.
         */
        override fun resolve(context: ParsingContext, template: ElementModelTemplate.Details.Description, data: JSONObject): ElementModel.Details.Description = ElementModel.Details.Description(
            JsonFieldResolver.resolveOptionalExpression(context, template.description, data, DESCRIPTION_KEY, TYPE_HELPER_STRING),
            JsonFieldResolver.resolveOptional(context, template.type, data, TYPE_KEY, ElementModel.Details.Description.Type.FROM_STRING) ?: DEFAULT_TYPE
        )
    }

    companion object {
        private const val DESCRIPTION_KEY: String = "description"
        private const val TYPE_KEY: String = "type"
        /**
         * Used only when deserializing or resolving a finished model, never when reading
         * templates.
         */
        private val DEFAULT_TYPE: ElementModel.Details.Description.Type = ElementModel.Details.Description.Type.AUTO
    }
}
