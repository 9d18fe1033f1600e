/*
 * A div-serialization Parser between JSONObject and TemplateValue. deserialize and serialize
 * forward to parse and toJson, which hand each variant to the regex or expression parser obtained
 * from ComponentRegistry.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class ValueTemplateParser(
        private val templateProvider: ComponentRegistry
) : Parser<JSONObject, TemplateValue> {

    override fun deserialize(context: ParsingContext, data: JSONObject): TemplateValue {
        return parse(context, data)
    }

    override fun serialize(context: ParsingContext, value: TemplateValue): JSONObject {
        return toJson(context, value)
    }

    fun parse(context: ParsingContext, data: JSONObject): TemplateValue {
        val type: String = JsonPropertyParser.readString(context, data, "type")
        // The "type" string may name a registered template. If the lookup finds nothing, or finds
        // something other than a TemplateValue, template is null and the raw type is used.
        val template = context.templates.get(type) as? TemplateValue
        // Example: a type of "myField" registered with typeName "expression" takes the expression
        // branch, and the template's value is passed to the delegate parser as its parent.
        val resolvedType = template?.typeName ?: type
        // A resolved type other than "regex" or "expression" throws a typeMismatch error on the
        // "type" field.
        return when (resolvedType) {
            "regex" -> TemplateValue.RegexTemplate(
                templateProvider.regexValidatorTemplateParser().value.parse(
                    context,
                    template?.value as RegexValidatorTemplate?,
                    data
                )
            )

            "expression" -> TemplateValue.ExpressionTemplate(
                templateProvider.labelExpressionTemplateParser().value.parse(
                    context,
                    template?.value as LabelExpressionTemplate?,
                    data
                )
            )

            else -> throw typeMismatch(data, "type", resolvedType)
        }
    }

    /**
     * The when covers both TemplateValue variants and returns the delegate parser's JSON
     * unchanged.
     */
    fun toJson(context: ParsingContext, value: TemplateValue): JSONObject {
        return when (value) {
            is TemplateValue.RegexTemplate -> templateProvider.regexValidatorTemplateParser().value.toJson(context, value.regex)
            is TemplateValue.ExpressionTemplate -> templateProvider.labelExpressionTemplateParser().value.toJson(context, value.expression)
        }
    }
}
