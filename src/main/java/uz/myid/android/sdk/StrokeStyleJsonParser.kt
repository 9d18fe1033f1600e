/*
 * Converts StrokeStyle values to and from JSON, choosing the branch by the "type" property. The
 * known types "solid" and "dashed" go to their own parsers from ComponentRegistry. Any other type
 * is looked up as a template, which must be a LineStyle and is then resolved against the data.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject
import unnamed.Unreachable

class StrokeStyleJsonParser(
    private val componentProvider: ComponentRegistry
) : Parser<JSONObject, StrokeStyle> {
    override fun deserialize(context: ParsingContext, data: JSONObject): StrokeStyle {
        val type = JsonPropertyParser.readString(context, data, "type")

        // The solid branch uses the template-parsing entry, while the dashed branch uses plain
        // parse.
        when (type) {
            "solid" -> return StrokeStyle.SolidStroke(componentProvider.solidParser().value.parseTemplate(context, data))
            "dashed" -> return StrokeStyle.DashedStroke(componentProvider.dashedParser().value.parse(context, data))
        }

        val template = context.templates.getOrThrow(type, data)
        // A template of any other kind raises a type mismatch reported on the "type" key.
        if (template !is LineStyle) {
            throw typeMismatch(data, "type", type)
        }
        return componentProvider.resolver().value.resolveTemplate(context, template, data)
    }

    override fun serialize(context: ParsingContext, value: StrokeStyle): JSONObject {
        when (value) {
            is StrokeStyle.SolidStroke -> return componentProvider.solidParser().value.serializeTemplate(context, value.value)
            is StrokeStyle.DashedStroke -> return componentProvider.dashedParser().value.serialize(context, value.value)
        }
        // Reached only when value is neither of the two subtypes handled above.
        Unreachable.throwUnsupported()
    }
}
