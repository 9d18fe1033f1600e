/*
 * Converts label-expression JSON to and from ToggleExpressions and its template form through three
 * nested handlers: a parser for plain objects, a template parser that layers an object over an
 * earlier template, and a resolver that turns a template plus data into ToggleExpressions. All
 * three use the same key mapping: allow_empty to enabled, condition to checked, label_id to value
 * and variable to tag. allow_empty is read with optional readers and falls back to a shared
 * constant false expression.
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

sealed class LabelExpression {
    class LabelExpressionParser(val templateProvider: ComponentRegistry) :
        Parser<JSONObject, ToggleExpressions> {

        /**
         * Reads the four keys from one object; when allow_empty is absent or yields null, enabled
         * becomes falseExpression, while condition and label_id go through the non-optional
         * readers as boolean and string expressions and variable is read as a plain property.
         */
        fun parse(parsingContext: ParsingContext, jsonObject: JSONObject): ToggleExpressions {
            return ToggleExpressions(
                enabled = JsonExpressionParser.readOptionalExpression(
                    parsingContext,
                    jsonObject,
                    "allow_empty",
                    TYPE_HELPER_BOOLEAN,
                    ANY_TO_BOOLEAN,
                    falseExpression
                ) ?: falseExpression,
                checked = JsonExpressionParser.readExpression(
                    parsingContext,
                    jsonObject,
                    "condition",
                    TYPE_HELPER_BOOLEAN,
                    ANY_TO_BOOLEAN
                ),
                value = JsonExpressionParser.readExpression(
                    parsingContext,
                    jsonObject,
                    "label_id",
                    TYPE_HELPER_STRING
                ),
                tag = JsonPropertyParser.read(
                    parsingContext,
                    jsonObject,
                    "variable"
                )
            )
        }

        /**
         * Writes each field back under its key plus a constant type of expression; parse never
         * reads type, so writeToJson emits that key whether or not the parsed input had it.
         */
        fun writeToJson(parsingContext: ParsingContext, value: ToggleExpressions): JSONObject =
            JSONObject().apply {
                JsonExpressionParser.writeExpression(parsingContext, this, "allow_empty", value.enabled)
                JsonExpressionParser.writeExpression(parsingContext, this, "condition", value.checked)
                JsonExpressionParser.writeExpression(parsingContext, this, "label_id", value.value)
                JsonPropertyParser.write(parsingContext, this, "type", "expression")
                JsonPropertyParser.write(parsingContext, this, "variable", value.tag)
            }

        /**
         * Both Parser entry points only delegate, so changes to key handling belong in parse and
         * writeToJson.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): ToggleExpressions = parse(context, data)
        override fun serialize(context: ParsingContext, value: ToggleExpressions): JSONObject = writeToJson(context, value)
    }

    class LabelExpressionTemplateParser(val templateProvider: ComponentRegistry) :
        TemplateParser<JSONObject, ToggleExpressionsTemplate> {
        /**
         * Builds a template whose fields may come from this object or, through previousTemplate,
         * from the template it extends; a null previousTemplate passes no inherited value for any
         * field.
         */
        fun parse(
            parsingContext: ParsingContext,
            previousTemplate: ToggleExpressionsTemplate?,
            jsonObject: JSONObject
        ): ToggleExpressionsTemplate {
            // Read before restricting, so the override flag handed to every field read is the
            // caller's setting, not the one in the restricted context.
            val allowPropertyOverride = parsingContext.allowPropertyOverride
            val restrictedContext = parsingContext.restrictPropertyOverride()
            return ToggleExpressionsTemplate(
                enabled = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext,
                    jsonObject,
                    "allow_empty",
                    TYPE_HELPER_BOOLEAN,
                    allowPropertyOverride,
                    previousTemplate?.enabled,
                    ANY_TO_BOOLEAN
                ),
                checked = JsonFieldParser.readFieldWithExpression(
                    restrictedContext,
                    jsonObject,
                    "condition",
                    TYPE_HELPER_BOOLEAN,
                    allowPropertyOverride,
                    previousTemplate?.checked,
                    ANY_TO_BOOLEAN
                ),
                value = JsonFieldParser.readFieldWithExpression(
                    restrictedContext,
                    jsonObject,
                    "label_id",
                    TYPE_HELPER_STRING,
                    allowPropertyOverride,
                    previousTemplate?.value
                ),
                tag = JsonFieldParser.readField(
                    restrictedContext,
                    jsonObject,
                    "variable",
                    allowPropertyOverride,
                    previousTemplate?.tag
                )
            )
        }

        /**
         * Mirrors the plain writer for template fields and again adds type as expression; variable
         * uses writeField because it is not an expression field.
         */
        fun writeToJson(
            parsingContext: ParsingContext,
            template: ToggleExpressionsTemplate
        ): JSONObject =
            JSONObject().apply {
                JsonFieldParser.writeExpressionField(parsingContext, this, "allow_empty", template.enabled)
                JsonFieldParser.writeExpressionField(parsingContext, this, "condition", template.checked)
                JsonFieldParser.writeExpressionField(parsingContext, this, "label_id", template.value)
                JsonPropertyParser.write(parsingContext, this, "type", "expression")
                JsonFieldParser.writeField(parsingContext, this, "variable", template.tag)
            }

        override fun deserialize(
            context: ParsingContext,
            template: ToggleExpressionsTemplate?,
            data: JSONObject
        ): ToggleExpressionsTemplate = parse(context, template, data)

        override fun serialize(context: ParsingContext, value: ToggleExpressionsTemplate): JSONObject =
            writeToJson(context, value)
    }

    class LabelExpressionTemplateResolver(val templateProvider: ComponentRegistry) :
        TemplateResolver<JSONObject, ToggleExpressionsTemplate, ToggleExpressions> {

        /**
         * Produces the final ToggleExpressions by resolving each template field against data under
         * the same keys; allow_empty again falls back to falseExpression, so enabled is never null
         * on this path.
         */
        fun resolveFields(
            parsingContext: ParsingContext,
            template: ToggleExpressionsTemplate,
            data: JSONObject
        ): ToggleExpressions = ToggleExpressions(
            enabled = JsonFieldResolver.resolveOptionalExpression(
                parsingContext,
                template.enabled,
                data,
                "allow_empty",
                TYPE_HELPER_BOOLEAN,
                ANY_TO_BOOLEAN,
                falseExpression
            ) ?: falseExpression,
            checked = JsonFieldResolver.resolveExpression(
                parsingContext,
                template.checked,
                data,
                "condition",
                TYPE_HELPER_BOOLEAN,
                ANY_TO_BOOLEAN
            ),
            value = JsonFieldResolver.resolveExpression(
                parsingContext,
                template.value,
                data,
                "label_id",
                TYPE_HELPER_STRING
            ),
            tag = JsonFieldResolver.resolve(
                parsingContext,
                template.tag,
                data,
                "variable"
            )
        )

        /**
         * Only delegates, so resolution changes belong in resolveFields.
         */
        override fun resolve(
            context: ParsingContext,
            template: ToggleExpressionsTemplate,
            data: JSONObject
        ): ToggleExpressions = resolveFields(context, template, data)
    }

    companion object {
        /**
         * Shared constant used as the allow_empty default by both the parser and the resolver; for
         * example, an object holding only condition, label_id and variable ends up with enabled
         * evaluating to false.
         */
        val falseExpression = Expression.constant(false)
    }
}
