/*
 * Turns size JSON into a ResolvableValue2 and back. The "type" field chooses the route: "infinity"
 * and "fixed" each go to their own registry parser, and any other type is looked up as a template
 * that must be a SizeDefinition. write reverses this by sending each variant back to the parser
 * that reads it.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

public class SizeParser4(
    private val component: ComponentRegistry
) : Parser<JSONObject, ResolvableValue2> {

    public fun parse(context: ParsingContext, data: JSONObject): ResolvableValue2 {
        val type = JsonPropertyParser.readString(context, data, "type")
        // "infinity" maps to TemplateVariant and "fixed" maps to ExpressionVariant; write depends
        // on this same pairing.
        if (type == "infinity") {
            return ResolvableValue2.TemplateVariant(component.infinitySizeParser.value.parse(context, data))
        }
        if (type == "fixed") {
            return ResolvableValue2.ExpressionVariant(component.fixedSizeParser.value.parse(context, data))
        }
        // getOrThrow throws when no template has this type name, and a template of the wrong class
        // is reported as a type mismatch on "type".
        val sizeDefinition = context.templates.getOrThrow(type, data) as? SizeDefinition
            ?: throw typeMismatch(data, "type", type)

        return component.sizeTemplateResolver.value.parse(context, sizeDefinition, data)
    }

    public fun write(context: ParsingContext, value: ResolvableValue2): JSONObject {
        return when (value) {
            is ResolvableValue2.ExpressionVariant -> component.fixedSizeParser.value.write(context, value.item)
            is ResolvableValue2.TemplateVariant -> component.infinitySizeParser.value.write(context, value.item)
        }
    }

    /**
     * The Parser interface methods only forward to write and parse.
     */
    override fun serialize(context: ParsingContext, value: ResolvableValue2): JSONObject {
        return write(context, value)
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): ResolvableValue2 {
        return parse(context, data)
    }
}
