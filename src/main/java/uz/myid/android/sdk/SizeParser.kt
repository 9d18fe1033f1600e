/*
 * Parses and writes a JSON size object that is tagged by its "type" field, delegating to a fixed
 * or a relative sub-parser taken from `resolverProvider`. `parseSize` reads "type", looks up a
 * template under that name, and if the template is a `SizeTemplate` it can replace the type and
 * supplies its inner template to the sub-parser. For example, {"type":"fixed"} with no template
 * goes to the fixed branch with a null template. `serializeSize` picks the writer by subclass, and
 * `deserialize` and `serialize` are the untyped `Parser` entry points that cast their input and
 * delegate.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext

import org.json.JSONObject

class SizeParser(
    private val resolverProvider: ComponentRegistry,
) : Parser {

    fun parseSize(
        context: ParsingContext,
        data: JSONObject,
    ): SizeTemplate {
        var type = JsonPropertyParser.readString(context, data, "type")
        // The raw "type" string doubles as the lookup name in the template table.
        val template = context.templates.get(type)
        // A matching template may override the declared type.
        if (template is SizeTemplate) {
            template.typeName()?.let {
                type = it
            }
        }
        return when (type) {
            "fixed" -> {
                // If the template's inner value is non-null but not a `FixedSizeTemplate`, the
                // cast throws ClassCastException.
                SizeTemplate.Fixed(
                    resolverProvider.fixedTemplateParser().value.parseFixedTemplate(
                        context,
                        (template as? SizeTemplate)?.innerTemplate() as FixedSizeTemplate?,
                        data,
                    )
                )
            }

            "relative" -> {
                SizeTemplate.Relative(
                    resolverProvider.relativeDoubleTemplateParser().value.parseValue(
                        context,
                        (template as? SizeTemplate)?.innerTemplate() as RelativeSizeTemplate?,
                        data,
                    )
                )
            }

            else -> {
                // Any type other than "fixed" or "relative" fails here, reporting the resolved
                // type.
                throw typeMismatch(data, "type", type)
            }
        }
    }

    fun serializeSize(context: ParsingContext, value: SizeTemplate): JSONObject {
        // The `when` has no else branch, so `Fixed` and `Relative` are the only `SizeTemplate`
        // subtypes.
        return when (value) {
            is SizeTemplate.Fixed -> resolverProvider.fixedTemplateParser().value.writeFixedTemplate(context, value.value)
            is SizeTemplate.Relative -> resolverProvider.relativeDoubleTemplateParser().value.toJson(context, value.value)
        }
    }

    override fun deserialize(
        context: ParsingContext,
        data: Any,
    ): Any {
        // Input that is not a `JSONObject` throws ClassCastException before any parsing starts.
        return parseSize(context, data as JSONObject)
    }

    override fun serialize(
        context: ParsingContext,
        value: Any,
    ): Any? {
        return serializeSize(context, value as SizeTemplate)
    }
}
