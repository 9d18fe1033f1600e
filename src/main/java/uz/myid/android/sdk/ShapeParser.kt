/*
 * Converts between JSON and ResolvedBackground, choosing the concrete form from the "type" string.
 * The two built-in types are handled by their own parsers, fetched lazily from the component
 * registry. Any other type is looked up among the context's templates and resolved as a
 * Background. Serialization covers only the two built-in forms.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class ShapeParser(private val components: ComponentRegistry) : Parser<JSONObject, ResolvedBackground> {

    override fun deserialize(context: ParsingContext, data: JSONObject): ResolvedBackground {
        return parse(context, data)
    }

    override fun serialize(context: ParsingContext, value: ResolvedBackground): JSONObject {
        return toJson(context, value)
    }

    fun parse(context: ParsingContext, json: JSONObject): ResolvedBackground {
        val type = JsonPropertyParser.readString(context, json, "type")
        // "particles" and "solid" are matched before the template lookup. A template registered
        // under either of those names is therefore never consulted.
        val shape = if (type == "particles") ResolvedBackground.Particles(
            value = components.particlesJsonParser().value.parse(context, json),
        )
        else if (type == "solid") ResolvedBackground.Solid(
            value = components.solidBackgroundJsonParser().value.readSolid(context, json)
        )
        else {
            val background = context.templates.getOrThrow(type, json)
            // A template found under the type name must be a Background. Anything else raises a
            // type-mismatch error that names the "type" field.
            if (background is Background) {
                components.backgroundResolver().value.resolve(context, background, json)
            } else {
                throw typeMismatch(json, "type", type)
            }
        }
        return shape
    }

    fun toJson(context: ParsingContext, value: ResolvedBackground): JSONObject {
        return when (value) {
            is ResolvedBackground.Particles -> components.particlesJsonParser().value.toJson(context, value.value)
            is ResolvedBackground.Solid -> components.solidBackgroundJsonParser().value.writeSolid(context, value.value)
        }
    }
}
