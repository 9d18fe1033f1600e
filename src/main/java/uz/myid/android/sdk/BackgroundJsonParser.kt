/*
 * Converts Background values to and from JSON. deserialize reads the "type" string and sends
 * "solid" and "cloud" to sub-parsers taken from the ComponentRegistry. Any other type falls back
 * to a template registered under that name. serialize handles the reverse for the two known
 * variants. Sub-parsers are obtained by casting registry values, so the registry must supply
 * exactly those parser types or a ClassCastException follows.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class BackgroundJsonParser(
    private val templateProvider: ComponentRegistry
) : Parser<JSONObject, Background> {
    override fun deserialize(
        context: ParsingContext,
        data: JSONObject
    ): Background = parseBackground(context, data)

    override fun serialize(context: ParsingContext, value: Background): JSONObject? = writeBackground(context, value)

    fun parseBackground(context: ParsingContext, data: JSONObject): Background {
        val type = JsonPropertyParser.readString(context, data, "type")
        if (type == "solid") {
            return Background.Solid(
                (this.templateProvider.intExpressionParser().value as IntExpressionParser).parse(context, data)
            )
        }
        if (type == "cloud") {
            return Background.Cloud(
                (this.templateProvider.cloudJsonParser().value as CloudJsonParsers.CloudJsonParser).parseCloud(context, data)
            )
        }
        // Any other type string is treated as a template name, for example a custom name
        // registered in context.templates.
        val template = context.templates.getOrThrow(type, data)
        // Only a BackgroundTemplate can be resolved here; any other template kind leaves
        // resolveTemplate null.
        val resolveTemplate = if (template is BackgroundTemplate) template else null
        if (resolveTemplate != null) {
            return (this.templateProvider.backgroundTemplateResolver().value as DivTemplateResolver3).resolveTemplate(context, resolveTemplate, data)
        }
        // Reached when the type names a template that is not a BackgroundTemplate.
        throw typeMismatch(data, "type", type)
    }

    fun writeBackground(context: ParsingContext, jm: Background): JSONObject? {
        if (jm is Background.Solid) {
            return (this.templateProvider.intExpressionParser().value as IntExpressionParser).write(context, jm.value)
        }
        if (jm is Background.Cloud) {
            return (this.templateProvider.cloudJsonParser().value as CloudJsonParsers.CloudJsonParser).writeCloud(context, jm.value)
        }
        // Only Solid and Cloud can be written; any other variant goes to the unsupported path, and
        // the null return is reached only if that call returns.
        UnsupportedThrower.throwUnsupported()
        return null
    }
}
