/*
 * Reads and writes shape nodes for the div JSON model, choosing the concrete parser by the "type"
 * string. Two built-in types map directly to registry parsers and are wrapped in a DivNode
 * variant. Any other type is looked up in the parsing context's templates and resolved through the
 * template resolver. Serialization reverses the variant wrapping.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class ShapeParser3(
    val dependencies: ComponentRegistry
) : Parser<JSONObject, DivNode> {

    override fun deserialize(context: ParsingContext, value: JSONObject): DivNode {
        val type = JsonPropertyParser.readString(context, value, "type")
        // "rounded_rectangle" is wrapped as DivTextVariant and "circle" as DivContainerVariant.
        // serialize relies on this same pairing to pick the parser back.
        if (type == "rounded_rectangle") {
            return DivNode.DivTextVariant(
                dependencies.roundedRectangleParser().value.deserialize(context, value)
            )
        }

        if (type == "circle") {
            return DivNode.DivContainerVariant(
                dependencies.circleParser().value.deserialize(context, value)
            )
        }

        // An unknown type must name a ShapeTemplate. A template of any other kind raises a type
        // mismatch error on the "type" field.
        val template = context.templates.getOrThrow(type, value)
            as? ShapeTemplate
            ?: throw typeMismatch(value, "type", type)

        return dependencies.shapeTemplateResolver().value.resolve(context, template, value)
    }

    override fun serialize(context: ParsingContext, value: DivNode): JSONObject {
        // This when has no else branch, so it compiles only because DivNode has exactly these two
        // variants.
        return when (value) {
            is DivNode.DivTextVariant -> {
                dependencies.roundedRectangleParser().value.serialize(context, value.content)
            }
            is DivNode.DivContainerVariant -> {
                dependencies.circleParser().value.serialize(context, value.content)
            }
        }
    }
}
