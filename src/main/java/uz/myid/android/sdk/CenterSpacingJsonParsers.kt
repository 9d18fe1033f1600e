/*
 * Converts the "space_between_centers" setting between JSON and SizeValue3, either directly or
 * through templates. JsonEntityParser reads and writes finished values, TemplateEntityParser reads
 * a ResolvableTemplate3 whose field can inherit from a parent template, and TemplateValueResolver
 * merges such a template with data into a SizeValue3. All three hand the nested value to parsers
 * from the shared ComponentRegistry and fall back to defaultSpaceBetween when no value is found.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class CenterSpacingJsonParsers {
    class JsonEntityParser(val dependencies: ComponentRegistry) : Parser<JSONObject, SizeValue3> {

        override fun deserialize(context: ParsingContext, data: JSONObject): SizeValue3 {
            // When the key yields no value, the companion default is used, so the returned
            // SizeValue3 never carries null here.
            val spaceBetweenCenters = JsonPropertyParser.readOptional(context, data, "space_between_centers", dependencies.cornerRadiusParser)
                ?: defaultSpaceBetween
            return SizeValue3(
            spaceBetweenCenters
            )
        }

        override fun serialize(context: ParsingContext, value: SizeValue3): JSONObject = JSONObject().apply {
            JsonPropertyParser.write(context, this, "space_between_centers", value.spaceBetweenCenters, dependencies.cornerRadiusParser)
            // A fixed "type" of "default" is written next to the field, although deserialize does
            // not read it back.
            JsonPropertyParser.write(context, this, "type", "default")
        }
    }

    class TemplateEntityParser(val dependencies: ComponentRegistry) : TemplateParser<JSONObject, ResolvableTemplate3> {
        override fun deserialize(
            context: ParsingContext,
            template: ResolvableTemplate3?,
            data: JSONObject,
        ): ResolvableTemplate3 {
            // The parent template's field is the fallback when data lacks the key, and topLevel is
            // captured before the context is restricted so that nested reads cannot override
            // properties.
            val parent = template?.spaceBetweenCenters
            val topLevel = context.allowPropertyOverride
            val templateParsingContext = context.restrictPropertyOverride()

            return ResolvableTemplate3(
                spaceBetweenCenters = JsonFieldParser.readOptionalField(templateParsingContext, data, "space_between_centers", topLevel, parent, dependencies.cornerRadiusTemplateParser),            )
        }

        override fun serialize(context: ParsingContext, value: ResolvableTemplate3): JSONObject = JSONObject().apply {
            JsonFieldParser.writeField(context, this, "space_between_centers", value.spaceBetweenCenters, dependencies.cornerRadiusTemplateParser)
            JsonPropertyParser.write(context, this, "type", "default")
        }
    }

    class TemplateValueResolver(val dependencies: ComponentRegistry) : TemplateResolver<JSONObject, ResolvableTemplate3, SizeValue3> {
        /**
         * The template field is resolved against data, checked by cornerRadiusValidator, and
         * replaced by defaultSpaceBetween when nothing resolves.
         */
        override fun resolve(context: ParsingContext, template: ResolvableTemplate3, data: JSONObject) = SizeValue3(
            spaceBetweenCenters = JsonFieldResolver.resolveOptional(context, template.spaceBetweenCenters, data, "space_between_centers", dependencies.cornerRadiusValidator, dependencies.cornerRadiusParser) ?: defaultSpaceBetween,        )
    }

    companion object {
        /**
         * The default sets only br, to the constant 15.
         */
        val defaultSpaceBetween = CornerRadius(
            br = Expression.constant(15L)
        )
    }
}
