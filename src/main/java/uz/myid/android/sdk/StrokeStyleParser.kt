/*
 * Converts a stroke style between JSON and LineStyle, choosing the solid or dashed parser by name.
 * deserialize reads the "type" property and looks it up in context.templates. A LineStyle template
 * found there can replace the name with its styleName and supplies its value as the base template.
 * serialize picks the parser from the LineStyle subclass.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class StrokeStyleParser(
    private val parsers: ComponentRegistry,
) : Parser<JSONObject, LineStyle> {

    override fun deserialize(context: ParsingContext, data: JSONObject): LineStyle {
        val type = JsonPropertyParser.readString(context, data, "type")

        var styleName: String? = null
        var entity: LineStyle? = null
        context.templates.get(type).let { it as? LineStyle }?.let { template ->
            template.styleName?.let { styleName = it }
            entity = template
        }

        // Example: a type "custom" whose template has styleName "dashed" parses with the dashed
        // parser; a name matching neither branch reaches typeMismatch, which reports the resolved
        // name.
        when (styleName ?: type) {
            "solid" -> {
                val valueParser = parsers.solidStrokeStyleParser.value
                return LineStyle.Solid(valueParser.parse(context, entity?.value() as SolidStrokeTemplate?, data))
            }

            "dashed" -> {
                val valueParser = parsers.dashedStrokeStyleParser.value
                return LineStyle.Dashed(valueParser.parse(context, entity?.value() as DashedStrokeTemplate?, data))
            }
        }

        throw data.typeMismatch("type", styleName ?: type)
    }

    override fun serialize(context: ParsingContext, value: LineStyle): JSONObject {
        return when (value) {
            is LineStyle.Solid -> {
                val serializer = parsers.solidStrokeStyleParser.value
                serializer.serializeSolid(context, value.value)
            }

            is LineStyle.Dashed -> {
                val serializer = parsers.dashedStrokeStyleParser.value
                serializer.serializeDashed(context, value.value)
            }
        }
    }
}
