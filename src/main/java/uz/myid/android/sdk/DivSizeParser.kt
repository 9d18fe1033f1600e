/*
 * Reads and writes de8 size values from JSON by their "type" field. "fixed" and "relative" go to
 * the matching parsers held lazily in ComponentRegistry. Any other type name is looked up among
 * the context's templates and parsed through sizeEntityParser.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class DivSizeParser(
    private val templateProvider: ComponentRegistry
) : Parser<JSONObject, de8> {

    override fun serialize(context: ParsingContext, value: de8): JSONObject {
        return toJson(context, value)
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): de8 {
        return parse(context, data)
    }

    fun parse(context: ParsingContext, data: JSONObject): de8 {
        val type = JsonPropertyParser.readString(context, data, "type")
        // The two built-in type names are checked first, so a template with either name is never
        // consulted.
        if (type == "fixed") {
            return de8.c(templateProvider.fixedParser.value.parse(context, data))
        }
        if (type == "relative") {
            return de8.d_2(templateProvider.relativeParser.value.parse(context, data))
        }
        // Any other type must resolve to a SizeTemplate. Any other template kind ends in a
        // typeMismatch error on the "type" field.
        val expressionEntity = (context.templates.getOrThrow(type, data) as? SizeTemplate)
            ?: throw typeMismatch(data, "type", type)
        return templateProvider.sizeEntityParser.value.parse(context, expressionEntity, data)
    }

    fun toJson(context: ParsingContext, value: de8): JSONObject {
        // A when used as a value without else must be exhaustive, so each de8 is one of these two
        // cases and serializes through its own parser.
        return when (value) {
            is de8.c -> templateProvider.fixedParser.value.serialize(context, value.c())
            is de8.d_2 -> templateProvider.relativeParser.value.serialize(context, value.c())
        }
    }
}
