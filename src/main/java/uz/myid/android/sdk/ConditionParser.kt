/*
 * Turns a JSON object into one of two JsonExpression cases and back, choosing the case from its
 * "type" string and passing the work to one of two serializers held by the ComponentRegistry.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class ConditionParser(private val components: ComponentRegistry) : Parser<JSONObject, JsonExpression> {

    override fun deserialize(context: ParsingContext, data: JSONObject): JsonExpression {
        // A stored template named by the type string takes over: its own typeName becomes the
        // case, and its unwrapped content is the parent that the chosen serializer parses against.
        var typeNameCase = JsonPropertyParser.readString(context, data, "type")
        val parentCase = context.templates.get(typeNameCase) as? JsonExpression
        typeNameCase = parentCase?.typeName() ?: typeNameCase
        when {
            typeNameCase == "regex" ->
                return JsonExpression.RegexValue(components.fieldSerializer.value.parse(context, parentCase?.unwrap() as FieldTemplate?, data))
            typeNameCase == "expression" ->
                return JsonExpression.ExpressionValue(components.templateSerializer.value.parse(context, parentCase?.unwrap() as FieldTemplate8?, data))
        }

        // Any other type, including one replaced by a template's typeName, ends in a type-mismatch
        // error on the type field.
        throw typeMismatch(data, "type", typeNameCase)
    }

    override fun serialize(context: ParsingContext, value: JsonExpression): JSONObject {
        return when (value) {
            is JsonExpression.RegexValue -> components.fieldSerializer.value.serialize(context, value.value)
            is JsonExpression.ExpressionValue -> components.templateSerializer.value.serialize(context, value.value)
        }
    }
}
