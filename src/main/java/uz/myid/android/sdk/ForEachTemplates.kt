/*
 * Converts ForEach between JSON and objects in two ways. In the template path,
 * ForEachTemplateParser reads a ForEachTemplate whose fields may fall back to a parent's, and
 * ForEachTemplateResolver later resolves it against input data into a ForEach. In the direct path,
 * ForEachJsonParser reads a ForEach straight from JSON. All three classes read and write the same
 * keys: data as a JSON-array expression, data_element_name, and prototypes. Prototype work is
 * handed to parsers taken from the ComponentRegistry.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.TYPE_HELPER_JSON_ARRAY
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

/**
 * Groups the template resolver, the template parser and the plain parser for ForEach, which share
 * the default element name and the rule that prototypes are not empty.
 */
internal abstract class ForEachTemplates {

    companion object {
        /**
         * Both paths that build ForEach here use this when data_element_name comes back null, so
         * the result always has an element name.
         */
        const val defaultDataElementName = "it"

        // The prototypes list must not be empty
        @JvmField
        val prototypesValidator = ListValidator<ForEachPrototypeTemplate> { it.size >= 1 }

        // The parsed prototypes list must not be empty
        @JvmField
        val parsedPrototypesValidator = ListValidator<ForEachPrototype> { it.size >= 1 }
    }

    /**
     * Turns an already parsed ForEachTemplate plus the input JSON into a final ForEach.
     */
    class ForEachTemplateResolver(
        private val helpers: ComponentRegistry
    ) : TemplateResolver<JSONObject, ForEachTemplate, ForEach> {
        /**
         * Each prototype is resolved with the registry's template resolver and parser, and the
         * list is then checked by prototypesValidator; a missing data_element_name becomes "it".
         */
        fun resolveTemplate(
            context: ParsingContext,
            template: ForEachTemplate,
            inputData: JSONObject
        ) = ForEach(
            data = JsonFieldResolver.resolveExpression(
                context,
                template.data,
                inputData,
                "data",
                TYPE_HELPER_JSON_ARRAY
            ),
            dataElementName = JsonFieldResolver.resolveOptional(
                context,
                template.dataElementName,
                inputData,
                "data_element_name"
            ) ?: ForEachTemplates.defaultDataElementName,
            prototypes = JsonFieldResolver.resolveList(
                context,
                template.prototypes,
                inputData,
                "prototypes",
                helpers.prototypeTemplateResolver(),
                helpers.prototypeParser(),
                prototypesValidator,
            )
        )

        /**
         * Only forwards to resolveTemplate, so the interface call and the direct call give the
         * same result.
         */
        override fun resolve(
            context: ParsingContext,
            template: ForEachTemplate,
            data: JSONObject
        ): ForEach = resolveTemplate(context, template, data)
    }

    /**
     * Reads and writes ForEachTemplate JSON; a field absent from the JSON can take its value from
     * a parent template.
     */
    class ForEachTemplateParser(
        private val helpers: ComponentRegistry
    ) : TemplateParser<JSONObject, ForEachTemplate> {
        /**
         * With a null parent, the field reads get no inherited value to fall back on.
         */
        fun parseTemplate(
            context: ParsingContext,
            parent: ForEachTemplate?,
            json: JSONObject
        ): ForEachTemplate {
            // The flag is captured before restricting and passed to each field read, so override
            // applies to this object's own fields, while nested prototype templates are read
            // through restrictedContext.
            val allowPropertyOverride = context.allowPropertyOverride
            // Fields are read with a context that no longer allows property override
            val restrictedContext = context.restrictPropertyOverride()
            return ForEachTemplate(
                data = JsonFieldParser.readFieldWithExpression(
                    restrictedContext,
                    json,
                    "data",
                    TYPE_HELPER_JSON_ARRAY,
                    allowPropertyOverride,
                    parent?.data
                ),
                dataElementName = JsonFieldParser.readOptionalField(
                    restrictedContext,
                    json,
                    "data_element_name",
                    allowPropertyOverride,
                    parent?.dataElementName
                ),
                prototypes = JsonFieldParser.readListField(
                    restrictedContext,
                    json,
                    "prototypes",
                    allowPropertyOverride,
                    parent?.prototypes,
                    helpers.prototypeTemplateParser(),
                    prototypesValidator,
                )
            )
        }

        /**
         * Uses the same keys that parseTemplate reads, so serialized output can be parsed again;
         * prototypes go through the registry's template parser.
         */
        fun serializeTemplate(
            context: ParsingContext,
            value: ForEachTemplate
        ): JSONObject {
            val result = JSONObject()
            JsonFieldParser.writeExpressionField(context, result, "data", value.data)
            JsonFieldParser.writeField(context, result, "data_element_name", value.dataElementName)
            JsonFieldParser.writeListField(context, result, "prototypes", value.prototypes, helpers.prototypeTemplateParser())
            return result
        }

        /**
         * deserialize and serialize only forward to the named methods above.
         */
        override fun deserialize(
            context: ParsingContext,
            parent: ForEachTemplate?,
            data: JSONObject
        ): ForEachTemplate = parseTemplate(context, parent, data)

        override fun serialize(
            context: ParsingContext,
            value: ForEachTemplate
        ): JSONObject = serializeTemplate(context, value)
    }

    /**
     * Builds ForEach directly from JSON with no template or parent, checking the parsed prototypes
     * with parsedPrototypesValidator.
     */
    class ForEachJsonParser(
        private val helpers: ComponentRegistry
    ) : Parser<JSONObject, ForEach> {
        /**
         * Example: JSON with data and one prototype but no data_element_name yields a ForEach
         * whose dataElementName is "it".
         */
        fun parseForEach(
            context: ParsingContext,
            json: JSONObject
        ) = ForEach(
            data = JsonExpressionParser.readExpression(context, json, "data", TYPE_HELPER_JSON_ARRAY),
            dataElementName = JsonPropertyParser.readOptional<String>(
                context,
                json,
                "data_element_name"
            ) ?: ForEachTemplates.defaultDataElementName,
            prototypes = JsonPropertyParser.readList(
                context,
                json,
                "prototypes",
                helpers.prototypeParser(),
                parsedPrototypesValidator
            )
        )

        /**
         * data_element_name is written even when it holds the default, because the stored value is
         * set after the fallback.
         */
        fun serializeForEach(
            context: ParsingContext,
            value: ForEach
        ): JSONObject {
            val result = JSONObject()
            JsonExpressionParser.writeExpression(context, result, "data", value.data)
            JsonPropertyParser.write(context, result, "data_element_name", value.dataElementName)
            JsonPropertyParser.writeList(context, result, "prototypes", value.prototypes, helpers.prototypeParser())
            return result
        }

        override fun deserialize(
            context: ParsingContext,
            data: JSONObject
        ): ForEach = parseForEach(context, data)

        override fun serialize(
            context: ParsingContext,
            value: ForEach
        ): JSONObject = serializeForEach(context, value)
    }
}
