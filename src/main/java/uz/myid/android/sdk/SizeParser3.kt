/*
 * Converts size values between JSON and Fixed or Relative objects, picks the variant by a type
 * name and hands the body to the matching parser from the registry. It also serves as a generic
 * Parser, whose serialize and deserialize cast their input and then call toJson and parse.
 */
package uz.myid.android.sdk

import com.yandex.div.data.EntityTemplate
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class SizeParser3(private val provider: ComponentRegistry) : Parser {
    fun parse(context: ParsingContext, json: JSONObject): SizeValue {
        var typeName: String = JsonPropertyParser.readString(context, json, "type")
        val template: EntityTemplate<SizeValue>? = context.templates[typeName]
        // A template found under the JSON's type name may override that name. If the template's
        // type is "fixed", JSON typed "x" is parsed as Fixed, and the template is also passed to
        // that parser.
        if (template is SizeValue) {
            val type = template.type
            if (type != null) {
                typeName = type
            }
        }
        when (typeName) {
            "fixed" -> return Fixed(
                provider.fixedParser().value.parse(
                    context,
                    if (template is SizeValue) template.unwrap() as SizeTemplate2? else null,
                    json
                )
            )

            "relative" -> return Relative(
                provider.relativeParser().value.parse(
                    context,
                    if (template is SizeValue) template.unwrap() else null,
                    json
                )
            )
        }
        // Any type name other than "fixed" or "relative" ends here.
        throw typeMismatch(json, "type", typeName)
    }

    fun toJson(context: ParsingContext, value: SizeValue): JSONObject? {
        if (value is Fixed) {
            return provider.fixedParser().value.toJson(context, value.value)
        }
        if (value is Relative) {
            return provider.relativeParser().value.toJson(context, value.value)
        }
        throw Unreachable.throwUnsupported()
    }

    override fun serialize(context: ParsingContext, value: Any): Any? {
        return toJson(context, value as SizeValue)
    }

    override fun deserialize(context: ParsingContext, value: Any?): Any {
        return parse(context, value as JSONObject)
    }
}
