/*
 * Converts between JSON objects and DivValueBase. deserialize reads the "type" field and either
 * delegates directly to the shape value parser or resolves a registered template of that type.
 * serialize delegates ShapeValue back to the same shape parser.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class ShapeDrawableParser(
    private val providers: ComponentRegistry,
) : Parser<JSONObject, DivValueBase> {
    override fun deserialize(
        context: ParsingContext,
        data: JSONObject,
        ): DivValueBase {
        val type = JsonPropertyParser.readString(context, data, "type")
        // Only the literal "shape_drawable" bypasses template lookup. Any other type must name a
        // template in the context, and getOrThrow raises if none is found.
        if (type == "shape_drawable") return DivValueBase.ShapeValue(
            providers.shapeValueParser().value.deserialize(context, data),
        ) else return when (val template = context.templates.getOrThrow(type, data)) {
            is DivValueBaseTemplate ->
                providers.valueTemplateResolver().value.resolve(context, template, data)

            else ->
                throw typeMismatch(data, "type", type)
        }
    }

    /**
     * Only the inner shape is serialized. It goes through the same parser deserialize uses for
     * "shape_drawable".
     */
    override fun serialize(
        context: ParsingContext,
        value: DivValueBase,
        ): JSONObject =
        when (value) {
            is DivValueBase.ShapeValue ->
                providers.shapeValueParser().value.serialize(context, value.shape)
        }
}
