/*
 * Turns animator JSON into AnimatorTemplate values and back by picking the color or number parser
 * from the registry. parseAnimator resolves the "type" key, possibly through a template stored in
 * the parsing context, then hands the JSON and any base template to the chosen parser.
 * serializeAnimator instead picks the parser from the value's subtype.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class AnimatorTemplateParser(
    private val parsers: ComponentRegistry
) : Parser<JSONObject, AnimatorTemplate> {

    override fun deserialize(context: ParsingContext, value: JSONObject): AnimatorTemplate {
        return parseAnimator(context, value)
    }

    override fun serialize(context: ParsingContext, value: AnimatorTemplate): JSONObject {
        return serializeAnimator(context, value)
    }

    fun parseAnimator(context: ParsingContext, value: JSONObject): AnimatorTemplate {
        val typeString = JsonPropertyParser.readString(context, value, "type")
        // The "type" value may name a template kept in the context. In that case the template's
        // own type() decides the kind, falling back to the raw string when it is null, and its
        // value() becomes the base. E.g. a stored "fade" template whose type() is "color_animator"
        // sends {"type":"fade"} to the color parser.
        val baseAnimatorTemplate = context.templates.get(typeString) as? AnimatorTemplate
        val animatorType = when (baseAnimatorTemplate) {
            is AnimatorTemplate -> baseAnimatorTemplate.type() ?: typeString
            else -> typeString
        }
        return when (animatorType) {
            "color_animator" -> {
                // Null when the type string named no stored template, so the parser gets only the
                // JSON.
                val baseTemplate =
                    baseAnimatorTemplate?.value() as ColorAnimatorTemplate?
                AnimatorTemplate.Color(parsers.colorAnimatorTemplateParser().value.deserialize(context, baseTemplate, value))
            }
            "number_animator" -> {
                val baseTemplate =
                    baseAnimatorTemplate?.value() as NumberAnimatorTemplate?
                AnimatorTemplate.Number(parsers.numberAnimatorTemplateParser().value.deserialize(context, baseTemplate, value))
            }
            else -> {
                // Any other kind throws a type mismatch that names the "type" key.
                throw typeMismatch(
                    value,
                    "type",
                    animatorType
                )
            }
        }
    }

    fun serializeAnimator(context: ParsingContext, value: AnimatorTemplate): JSONObject {
        return when (value) {
            is AnimatorTemplate.Color -> parsers.colorAnimatorTemplateParser().value.serialize(context, value.templateValue())
            is AnimatorTemplate.Number -> parsers.numberAnimatorTemplateParser().value.serialize(context, value.templateValue())
        }
    }
}
