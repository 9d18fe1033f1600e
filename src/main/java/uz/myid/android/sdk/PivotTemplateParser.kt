/*
 * Converts JSON to and from PivotTemplate, which has fixed and percentage variants. Deserializing
 * reads the "type" field, defaulting to pivot-fixed, and may redirect it through a PivotTemplate
 * registered under that name in the parsing context. It then delegates to the matching parser from
 * ComponentRegistry, passing the registered template as parent. Serializing delegates by variant
 * to the same two parsers.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class PivotTemplateParser(
    private val templateProvider: ComponentRegistry
) : Parser<JSONObject, PivotTemplate> {

    override fun deserialize(context: ParsingContext, data: JSONObject): PivotTemplate {
        val contextTemplateType = JsonPropertyParser.readOptionalString(context, data, "type")
        var templateType = contextTemplateType ?: "pivot-fixed"
        // If "type" names a registered PivotTemplate, that template's own type replaces
        // templateType, and the template goes to the delegate as parent.
        val parent: PivotTemplate? = context.templates.get(templateType) as? PivotTemplate

        // Replace a type if it was overridden
        parent?.type?.let { type ->
            templateType = type
        }

        return when (templateType) {
            "pivot-fixed" -> PivotTemplate.Fixed(
                value = templateProvider.pivotFixedTemplateParser.value.deserialize(
                    context, parent?.value() as PivotFixedTemplate?, data
                )
            )
            "pivot-percentage" -> PivotTemplate.Percentage(
                value = templateProvider.pivotPercentageTemplateParser.value.deserialize(
                    context, parent?.value() as PivotPercentageTemplate?, data
                )
            )
            else -> throw typeMismatch(data, "type", templateType)
        }
    }

    override fun serialize(context: ParsingContext, value: PivotTemplate): JSONObject {
        // The when has no else branch, so it must cover every PivotTemplate variant, and adding a
        // variant requires a new branch here.
        return when (value) {
            is PivotTemplate.Fixed -> templateProvider.pivotFixedTemplateParser.value.serialize(context, value.value)
            is PivotTemplate.Percentage -> templateProvider.pivotPercentageTemplateParser.value.serialize(context, value.value)
        }
    }

}
