/*
 * Reads and writes background values for JSON. The "type" field picks the branch: the two gradient
 * kinds go to component parsers, and any other value is looked up as a registered template.
 * deserialize and serialize only forward to the two methods below.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class BackgroundJsonParser2(
    private val backgroundComponent: q5d
) : Parser<JSONObject, rl8> {

    fun parseBackground(context: ParsingContext, json: JSONObject): rl8 {
        val type = JsonPropertyParser.readString(context, json, "type")
        return when (type) {
            "gradient" -> rl8.c(
                backgroundComponent.X4().value.a(context, json)
            )
            "radial_gradient" -> rl8.d_2(
                backgroundComponent.o6().value.a(context, json)
            )
            else -> {
                // An unknown type must name a template that is a vl8. Any other template kind is
                // reported as a type mismatch on "type".
                val template = context.templates.getOrThrow(
                    type, json
                )
                if (template is vl8) {
                    backgroundComponent.l8().value.a(
                        context, template, json
                    )
                } else {
                    throw typeMismatch(json, "type", type)
                }
            }
        }
    }

    fun serializeBackground(context: ParsingContext, value: rl8): JSONObject {
        // The when lists only rl8.c and rl8.d_2. Template-built values reach serialization only if
        // they are one of these two.
        return when (value) {
            is rl8.c -> {
                backgroundComponent.X4().value.b(context, value.c())
            }
            is rl8.d_2 -> {
                backgroundComponent.o6().value.b(context, value.c())
            }
        }
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): rl8 {
        return parseBackground(context, data)
    }

    override fun serialize(context: ParsingContext, value: rl8): JSONObject {
        return serializeBackground(context, value)
    }
}
