/*
 * Turns pivot JSON into one of two union variants and back, choosing the template from the "type"
 * field. Fixed and percentage pivots use registry templates directly. Any other type must name a
 * context template that is a pivot template.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class PivotParser(private val templateProvider: ComponentRegistry) : Parser<JSONObject, DivValueUnion> {
  override fun deserialize(context: ParsingContext, data: JSONObject): DivValueUnion {
    return parsePivot(context, data)
  }

  override fun serialize(context: ParsingContext, value: DivValueUnion): JSONObject {
    return serializePivot(context, value)
  }

  fun parsePivot(context: ParsingContext, data: JSONObject): DivValueUnion =
    when(val type = JsonPropertyParser.readOptionalString(context, data, "type") ?: "pivot-fixed") {
      "pivot-fixed" -> {
        val template = templateProvider.DivPivotFixedTemplate.value

        DivValueUnion.PrimaryVariant(template.deserialize(context, data))
      }
      "pivot-percentage" -> {
        val template = templateProvider.DivPivotPercentageTemplate.value
        DivValueUnion.SecondaryVariant(template.deserialize(context, data))
      }
      else -> {
        // Unknown type names go to the context's template lookup, which throws when the name is
        // not found.
        val template = context.templates.getOrThrow(type, data)

        // A template that exists but is not a pivot template is rejected as a type mismatch on the
        // "type" field.
        if (template !is PivotTemplate)
          throw typeMismatch(data,"type",type)

        templateProvider.DivPivotTemplate.value
          .resolve(context, template, data)
      }
    }

  fun serializePivot(context: ParsingContext, id: DivValueUnion): JSONObject = when (id) {
    is DivValueUnion.PrimaryVariant -> templateProvider.DivPivotFixedTemplate.value
      .serialize(context, id.value)
    is DivValueUnion.SecondaryVariant -> templateProvider.DivPivotPercentageTemplate.value
      .serialize(context, id.value)
  }
}
