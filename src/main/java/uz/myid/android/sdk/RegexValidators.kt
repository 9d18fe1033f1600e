/*
 * Converts regex validator entries between JSON and DivConditionalValue by two routes. The entity
 * parser reads or writes a finished value directly. The template parser builds a
 * RegexValidatorTemplate, optionally layered over a parent template, and the resolver then merges
 * that template with concrete JSON into a DivConditionalValue. All three use the same key mapping:
 * allow_empty to enabled, label_id to start, pattern to end and variable to tag. They share the
 * constant-false default from the companion object.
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

/**
 * Serves only as a namespace for the three nested converters and their shared default, and
 * declares no abstract members.
 */
abstract class RegexValidators {

    class RegexValidatorJsonEntityParser(
        val component: ComponentRegistry
    ): Parser<Any, DivConditionalValue> {

        /**
         * Only allow_empty is read with the optional reader. When it is absent, enabled becomes
         * the shared constant false, while label_id, pattern and variable go through the required
         * readers.
         */
        fun createFromJson(context: ParsingContext, json: JSONObject): DivConditionalValue {
            // The elvis fallback keeps enabled non-null even though the optional reader's result
            // is nullable.
            return DivConditionalValue(
                enabled = JsonExpressionParser.readOptionalExpression(
                    context,
                    json,
                    "allow_empty",
                    TYPE_HELPER_BOOLEAN,
                    ANY_TO_BOOLEAN,
                    defaultAllowEmpty
                ) ?: defaultAllowEmpty,
                start = JsonExpressionParser.readExpression(context, json, "label_id", TYPE_HELPER_STRING),
                end = JsonExpressionParser.readExpression(context, json, "pattern", TYPE_HELPER_STRING),
                tag = JsonPropertyParser.read(context, json, "variable")
            )
        }

        /**
         * Writes the four fields under the same keys that createFromJson reads, plus a fixed type
         * of regex, which none of the readers here check.
         */
        fun toJson(context: ParsingContext, value: DivConditionalValue): JSONObject {
            val json = JSONObject()
            JsonExpressionParser.writeExpression(context, json, "allow_empty", value.enabled)
            JsonExpressionParser.writeExpression(context, json, "label_id", value.start)
            JsonExpressionParser.writeExpression(context, json, "pattern", value.end)
            JsonPropertyParser.write(context, json, "type", "regex")
            JsonPropertyParser.write(context, json, "variable", value.tag)
            return json
        }

        /**
         * Entry point for the Parser interface; data must be a JSONObject, or the cast throws
         * ClassCastException.
         */
        override fun deserialize(context: ParsingContext, data: Any): DivConditionalValue {
            return this.createFromJson(context, data as JSONObject)
        }

        /**
         * Returns the JSONObject typed as Any, as the Parser interface requires.
         */
        override fun serialize(context: ParsingContext, data: DivConditionalValue): Any {
            return this.toJson(context, data)
        }
    }

    /**
     * Turns a parsed template plus the JSON it is applied to into a final value. Each field is
     * resolved from data under its key, with the matching template field passed alongside.
     */
    class RegexValidatorResolver(
        val component: ComponentRegistry,
    ): TemplateResolver<Any, RegexValidatorTemplate, DivConditionalValue> {

        override fun resolve(context: ParsingContext, template: RegexValidatorTemplate, data: Any): DivConditionalValue {
            // Same cast rule as the entity parser: data must be a JSONObject.
            return resolve2(context, template, data as JSONObject)
        }

        /**
         * As in createFromJson, allow_empty falls back to defaultAllowEmpty through both the
         * resolver default and the elvis operator, so enabled is never null.
         */
        fun resolve2(context: ParsingContext, template: RegexValidatorTemplate, data: JSONObject): DivConditionalValue {
            return DivConditionalValue(
                enabled = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.enabled,
                    data,
                    "allow_empty",
                    TYPE_HELPER_BOOLEAN,
                    ANY_TO_BOOLEAN,
                    defaultAllowEmpty
                ) ?: defaultAllowEmpty,
                start = JsonFieldResolver.resolveExpression(context, template.start, data, "label_id", TYPE_HELPER_STRING),
                end = JsonFieldResolver.resolveExpression(context, template.end, data, "pattern", TYPE_HELPER_STRING),
                tag = JsonFieldResolver.resolve(context, template.tag, data, "variable")
            )
        }
    }

    /**
     * Builds templates, which can inherit fields from a parent template, rather than final values.
     */
    class RegexValidatorTemplateParser(
        val component: ComponentRegistry,
    ): TemplateParser<Any, RegexValidatorTemplate> {

        /**
         * Each reader gets the parent's matching field, or null when there is no parent, together
         * with canOverride, so a field present in data can replace the inherited one.
         */
        fun getOverridable(context: ParsingContext, parent: RegexValidatorTemplate?, data: JSONObject): RegexValidatorTemplate {
            // Read before restricting, so canOverride reflects the caller's context while the
            // field reads get the restricted one.
            val canOverride = context.allowPropertyOverride
            val overridableContext = context.restrictPropertyOverride()

            return RegexValidatorTemplate(
                enabled = JsonFieldParser.readOptionalFieldWithExpression(
                    overridableContext,
                    data,
                    "allow_empty",
                    TYPE_HELPER_BOOLEAN,
                    canOverride,
                    parent?.enabled,
                    ANY_TO_BOOLEAN
                ),
                start = JsonFieldParser.readFieldWithExpression(
                    overridableContext,
                    data,
                    "label_id",
                    TYPE_HELPER_STRING,
                    canOverride,
                    parent?.start
                ),
                end = JsonFieldParser.readFieldWithExpression(
                    overridableContext,
                    data,
                    "pattern",
                    TYPE_HELPER_STRING,
                    canOverride,
                    parent?.end
                ),
                tag = JsonFieldParser.readField(
                    overridableContext,
                    data,
                    "variable",
                    canOverride,
                    parent?.tag
                )
            )
        }

        /**
         * Mirrors the entity toJson but writes template fields instead of resolved expressions,
         * again adding type regex.
         */
        fun toJson(context: ParsingContext, value: RegexValidatorTemplate): JSONObject {
            val json = JSONObject()
            JsonFieldParser.writeExpressionField(context, json, "allow_empty", value.enabled)
            JsonFieldParser.writeExpressionField(context, json, "label_id", value.start)
            JsonFieldParser.writeExpressionField(context, json, "pattern", value.end)
            JsonPropertyParser.write(context, json, "type", "regex")
            JsonFieldParser.writeField(context, json, "variable", value.tag)
            return json
        }

        /**
         * The template argument is the parent to inherit from, and data must be a JSONObject.
         */
        override fun deserialize(context: ParsingContext, template: RegexValidatorTemplate?, data: Any): RegexValidatorTemplate {
            return getOverridable(context, template, data as JSONObject)
        }

        override fun serialize(context: ParsingContext, data: RegexValidatorTemplate): Any {
            return toJson(context, data)
        }
    }
    companion object {

        /**
         * A single shared constant-false expression, used whenever allow_empty is missing;
         * JvmField exposes it to Java as a plain static field.
         */
        @JvmField
        val defaultAllowEmpty = Expression.constant(false)
    }
}
