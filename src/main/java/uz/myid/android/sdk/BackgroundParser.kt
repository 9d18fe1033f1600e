/*
 * Converts JSON to the two Background variants and back by delegating to the gradient and radial
 * gradient template parsers from the registry. parse reads "type", looks up a template stored
 * under that string in context.templates, and lets that template override the type before
 * dispatching. An unrecognised type ends in a typeMismatch exception. toJson picks the writer from
 * the variant's class.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class BackgroundParser(
    private val components: ComponentRegistry,
) : Parser<JSONObject, Background> {

    override fun deserialize(context: ParsingContext, data: JSONObject) = parse(context, data)

    override fun serialize(context: ParsingContext, value: Background) = toJson(context, value)

    fun parse(context: ParsingContext, json: JSONObject): Background {
        var type = JsonPropertyParser.readString(context, json, "type")
        val template = context.templates[type] as? Background
        // A template may supply its own entity type
        template?.type()?.let { type = it }
        when (type) {
            "gradient" -> {
                // The registry's parser and the template's value are both cast to concrete types;
                // a different parser, or a template holding another kind of value, throws
                // ClassCastException here.
                val value = (components.gradientParser().value as GradientJsonParsers.GradientTemplateParser)
                    .parseTemplate(context, template?.value() as GradientTemplate?, json)

                return Background.Gradient(value)
            }
            "radial_gradient" -> {
                val value = (components.radialGradientParser().value as RadialGradientJsonParsers.RadialGradientTemplateParser)
                    .parseTemplate(context, template?.value() as RadialGradientTemplate?, json)

                return Background.RadialGradient(value)
            }
        }
        // Reached for any type string with no branch, including one supplied by a template.
        throw json.typeMismatch("type", type)
    }

    /**
     * The when has no else branch, so every Background subtype must have a branch here.
     */
    fun toJson(context: ParsingContext, value: Background): JSONObject = when (value) {
        is Background.Gradient -> (components.gradientParser().value as GradientJsonParsers.GradientTemplateParser)
            .writeTemplate(context, value.value)
        is Background.RadialGradient -> (components.radialGradientParser().value as RadialGradientJsonParsers.RadialGradientTemplateParser)
            .writeTemplate(context, value.value)
    }
}
