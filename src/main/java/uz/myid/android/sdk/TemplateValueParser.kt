/*
 * Converts JSON objects to and from a two-case comparable value, choosing the case from the
 * object's "type" field. The registry supplies the regex, expression and template parsers that do
 * the actual work.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject
import uz.myid.android.sdk.ComparableValue.FirstCase
import uz.myid.android.sdk.ComparableValue.SecondCase

class TemplateValueParser(
    private val templateProvider: ComponentRegistry
) : Parser<JSONObject, ComparableValue> {

    override fun deserialize(context: ParsingContext, json: JSONObject): ComparableValue {
        val type = JsonPropertyParser.readString(context, json, "type")
        // "regex" maps straight to the first case and "expression" to the second; any other type
        // falls through to a template lookup.
        when (type) {
            "regex" -> return FirstCase(templateProvider.getRegexParser().value.deserialize(context, json))
            "expression" -> return SecondCase(templateProvider.getExpressionParser().value.deserialize(context, json))
        }
        // getOrThrow fails if no template is registered for the type. Only a JsonExpression
        // template is resolved against the JSON; any other template is reported as a type mismatch
        // on "type".
        return when (val template = context.templates.getOrThrow(type, json)) {
            is JsonExpression -> templateProvider.getTemplateResolver().value.resolveTemplate(context, template, json)
            else -> {
                throw typeMismatch(json, "type", type)
            }
        }
    }

    /**
     * Delegates to the parser for the node's case, so output never takes a template form.
     */
    override fun serialize(context: ParsingContext, node: ComparableValue): JSONObject {
        return when (node) {
            is FirstCase -> templateProvider.getRegexParser().value.serialize(context, node.value)
            is SecondCase -> templateProvider.getExpressionParser().value.serialize(context, node.value)
        }
    }
}
