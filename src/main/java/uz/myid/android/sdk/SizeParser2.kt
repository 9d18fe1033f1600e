/*
 * Converts a size JSON object to a DivPropertyValue and back, choosing the path by its "type"
 * string. "fixed" goes to the fixed-size parser and comes back as ExpressionWrapper, and
 * "relative" goes to the relative-size parser as ReferenceWrapper; any other value is treated as a
 * template name. serialize picks the parser by wrapper kind, so each wrapper must hold what its
 * parser produced.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class SizeParser2(
    private val dependencies: ComponentRegistry
) : Parser<JSONObject, DivPropertyValue> {

    override fun deserialize(context: ParsingContext, json: JSONObject): DivPropertyValue {
        when (val type = JsonPropertyParser.readString(context, json, "type")) {
            "fixed" -> {
                return DivPropertyValue.ExpressionWrapper(
                    dependencies.fixedSizeParser.value.deserialize(context, json)
                )
            }

            "relative" -> {
                return DivPropertyValue.ReferenceWrapper(
                    dependencies.relativeSizeParser.value.deserialize(context, json)
                )
            }

            else -> {
                // An unknown type must name a template of type SizeValue2, or parsing fails with a
                // type mismatch on "type"; a matching template is resolved against the same json.
                val template = context.templates.getOrThrow(type, json)

                if (template !is SizeValue2) throw json.typeMismatch(
                    "type",
                    type
                )

                return dependencies.templateResolver.value.resolveTemplate(context, template, json)
            }
        }
    }

    override fun serialize(context: ParsingContext, value: DivPropertyValue): JSONObject {
        return when (value) {
            is DivPropertyValue.ExpressionWrapper -> {
                dependencies.fixedSizeParser.value.serialize(context, value.value)
            }

            is DivPropertyValue.ReferenceWrapper -> {
                dependencies.relativeSizeParser.value.serialize(context, value.value)
            }
        }
    }
}
