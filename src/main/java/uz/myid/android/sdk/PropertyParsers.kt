/*
 * Converts DivKit "property" JSON to and from Property and PropertyTemplate objects.
 * PropertyParser maps plain JSON directly to a Property and back. PropertyTemplateParser reads a
 * template whose fields may fall back to a parent template. PropertyTemplateResolver merges a
 * template with concrete data to produce a finished Property. All three take the parsers for the
 * "set" action list from the ComponentRegistry they are built with, and all three use
 * valueTypeHelper to check that value_type is a Kind.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class PropertyParsers {

    class PropertyParser(
        val parent: ComponentRegistry
    ) : Parser<JSONObject, Property> {

        /**
         * Reads "get" as a string expression and "name" as a required string. "set" is an optional
         * action list. "value_type" is an expression converted from text by Kind.FROM_STRING.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): Property {
            val field0 = JsonExpressionParser.readExpression(context = context, data = data, key = "get", typeHelper = TYPE_HELPER_STRING)
            val field1: String = JsonPropertyParser.read(context = context, data = data, key = "name") as String
            // An absent key yields null and the elvis supplies "new_value", so a Property never
            // carries a null variable name.
            val field2 = JsonPropertyParser.readOptional(context = context, data = data, key = "new_value_variable_name") as String? ?: "new_value"
            val field3 = JsonPropertyParser.readOptionalList(context = context, data = data, key = "set", reader = parent.actionParser())
            val field4 = JsonExpressionParser.readExpression(context = context, data = data, key = "value_type", typeHelper = valueTypeHelper, parser = Kind.FROM_STRING)
            return Property(field0, field1, field2, field3, field4)
        }

        /**
         * Writes under the same keys that deserialize reads, plus a fixed "type" key of "property"
         * that deserialize does not consume; value_type is turned back into text with
         * Kind.TO_STRING.
         */
        override fun serialize(context: ParsingContext, value: Property): JSONObject {
            val json = JSONObject()
            JsonExpressionParser.writeExpression(context = context, target = json, key = "get", value = value.getExpression)
            JsonPropertyParser.write(context = context, target = json, key = "name", value = value.name)
            JsonPropertyParser.write(context = context, target = json, key = "new_value_variable_name", value = value.newValueVariableName)
            JsonPropertyParser.writeList(context = context, target = json, key = "set", value = value.setActions, writer = parent.actionParser())
            JsonPropertyParser.write(context = context, target = json, key = "type", value = "property")
            JsonExpressionParser.writeExpression(context = context, target = json, key = "value_type", value = value.valueType, writer = Kind.TO_STRING)
            return json
        }
    }

    class PropertyTemplateParser(
        val parent: ComponentRegistry
    ) : TemplateParser<JSONObject, PropertyTemplate> {

        override fun deserialize(context: ParsingContext, template: PropertyTemplate?, data: JSONObject): PropertyTemplate {
            // Nested reads use the restricted context, while allowOverride is taken from the
            // incoming context before restriction, so this template's own fields follow the
            // caller's override permission.
            val parsingContext = context.restrictPropertyOverride()
            val allowOverride = context.allowPropertyOverride
            // Each read is given the matching field of the parent template, if one was passed, so
            // the result can fall back to or override it; with no template, only data is used.
            val field0 = JsonFieldParser.readFieldWithExpression(context = parsingContext, data = data, key = "get", typeHelper = TYPE_HELPER_STRING, allowOverride = allowOverride, field = template?.getExpression)
            val field1 = JsonFieldParser.readField(context = parsingContext, data = data, key = "name", allowOverride = allowOverride, field = template?.name)
            val field2 = JsonFieldParser.readOptionalField(context = parsingContext, data = data, key = "new_value_variable_name", allowOverride = allowOverride, field = template?.newValueVariableName)
            val field3 = JsonFieldParser.readOptionalListField(context = parsingContext, data = data, key = "set", allowOverride = allowOverride, field = template?.setActions, reader = parent.actionTemplateParser())
            val field4 = JsonFieldParser.readFieldWithExpression(context = parsingContext, data = data, key = "value_type", typeHelper = valueTypeHelper, allowOverride = allowOverride, field = template?.valueType, parser = Kind.FROM_STRING)
            return PropertyTemplate(field0, field1, field2, field3, field4)
        }

        override fun serialize(context: ParsingContext, value: PropertyTemplate): JSONObject {
            val json = JSONObject()
            JsonFieldParser.writeExpressionField(context = context, target = json, key = "get", field = value.getExpression)
            JsonFieldParser.writeField(context = context, target = json, key = "name", field = value.name)
            JsonFieldParser.writeField(context = context, target = json, key = "new_value_variable_name", field = value.newValueVariableName)
            JsonFieldParser.writeListField(context = context, target = json, key = "set", field = value.setActions, writer = parent.actionTemplateParser())
            // The type tag is a plain constant rather than a template field, so it is written with
            // JsonPropertyParser.
            JsonPropertyParser.write(context = context, target = json, key = "type", value = "property")
            JsonFieldParser.writeExpressionField(context = context, target = json, key = "value_type", field = value.valueType, writer = Kind.TO_STRING)
            return json
        }
    }

    class PropertyTemplateResolver(
        val parent: ComponentRegistry
    ) : TemplateResolver<JSONObject, PropertyTemplate, Property> {

        /**
         * Turns each template field into its final value against data; "name" must resolve to a
         * String, and the "set" list is resolved with the registry's action template resolver and
         * action parser.
         */
        override fun resolve(context: ParsingContext, template: PropertyTemplate, data: JSONObject): Property {
            val field0 = JsonFieldResolver.resolveExpression(context = context, field = template.getExpression, data = data, key = "get", typeHelper = TYPE_HELPER_STRING)
            val field1: String = JsonFieldResolver.resolve(context = context, field = template.name, data = data, key = "name") as String
            // Falls back to "new_value" exactly as PropertyParser does, so both parsing paths give
            // the same default.
            val field2 = JsonFieldResolver.resolveOptional(context = context, field = template.newValueVariableName, data = data, key = "new_value_variable_name") as String? ?: "new_value"
            val field3 = JsonFieldResolver.resolveOptionalList(context = context, field = template.setActions, data = data, key = "set", requiredParser = parent.actionTemplateResolver(), contextReader = parent.actionParser())
            val field4 = JsonFieldResolver.resolveExpression(context = context, field = template.valueType, data = data, key = "value_type", typeHelper = valueTypeHelper, parser = Kind.FROM_STRING)
            return Property(field0, field1, field2, field3, field4)
        }
    }

    companion object {
        /**
         * Holds the same text as the literal fallbacks in PropertyParser and
         * PropertyTemplateResolver; those do not reference this constant, so changing it here does
         * not change them.
         */
        const val defaultNewValueVariableName = "new_value"

        @JvmField
        val valueTypeHelper = TypeHelper.from(Kind.values().first()) { it is Kind }
    }
}
