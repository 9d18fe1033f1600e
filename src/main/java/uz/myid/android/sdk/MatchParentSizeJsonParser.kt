/*
 * Converts a match-parent size between JSON and its model in three ways: direct parsing of a
 * complete object, parsing of a template whose fields can inherit from a previous template, and
 * resolving such a template against instance data into the final model. Every path reads
 * "max_size" and "min_size" through size parsers taken from the component registry, and reads
 * "weight" as an optional double expression checked by the shared positiveValidator. Both
 * serializers also write a fixed "type" of "match_parent", a key that none of the deserializing
 * paths here read back.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.internal.parser.TYPE_HELPER_DOUBLE
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class MatchParentSizeJsonParser {

    /**
     * Builds the model straight from one JSON object, with no template or parent values involved.
     */
    class JsonParser(private val component: ComponentRegistry) : Parser<JSONObject, MatchParentSize> {

        public override fun deserialize(context: ParsingContext, data: JSONObject): MatchParentSize {
            // "weight" passes through TYPE_HELPER_DOUBLE and NUMBER_TO_DOUBLE, so a JSON number
            // such as 2 becomes 2.0 before positiveValidator checks it.
            return MatchParentSize(
                maxSize = JsonPropertyParser.readOptional(context, data, "max_size", component.sizeParser()),
                minSize = JsonPropertyParser.readOptional(context, data, "min_size", component.sizeParser()),
                weight = JsonExpressionParser.readOptionalExpression(
                    context = context,
                    data = data,
                    key = "weight",
                    typeHelper = TYPE_HELPER_DOUBLE,
                    converter = NUMBER_TO_DOUBLE,
                    validator = positiveValidator,
                ),
            )
        }

        public override fun serialize(context: ParsingContext, value: MatchParentSize): JSONObject {
            val json = JSONObject()
            JsonPropertyParser.write(context, json, "max_size", value.maxSize, component.sizeParser())
            JsonPropertyParser.write(context, json, "min_size", value.minSize, component.sizeParser())
            // The "type" discriminator is written here only; deserialize above never reads it.
            JsonPropertyParser.write(context, json, "type", "match_parent")
            JsonExpressionParser.writeExpression(context, json, "weight", value.weight)
            return json
        }
    }

    /**
     * Reads the template form, in which each field can fall back to the matching field of the
     * previous template.
     */
    class JsonTemplateParser(private val component: ComponentRegistry) :
        TemplateParser<JSONObject, MatchParentSizeTemplate> {

        public override fun deserialize(
            context: ParsingContext,
            previous: MatchParentSizeTemplate?,
            data: JSONObject,
        ): MatchParentSizeTemplate {
            // The flag is captured before restrictPropertyOverride, so this object's own fields
            // follow the caller's override setting. templateContext, which is passed to every
            // nested read, carries the restricted one.
            val allowOverride = context.allowPropertyOverride
            val templateContext = context.restrictPropertyOverride()
            // Each parent argument is the matching field of previous, so a null previous means no
            // field has anything to inherit.
            return MatchParentSizeTemplate(
                maxSize = JsonFieldParser.readOptionalField(
                    templateContext, data, "max_size", allowOverride, previous?.maxSize, component.sizeTemplateParser()
                ),
                minSize = JsonFieldParser.readOptionalField(
                    templateContext, data, "min_size", allowOverride, previous?.minSize, component.sizeTemplateParser()
                ),
                weight = JsonFieldParser.readOptionalFieldWithExpression(
                    context = templateContext,
                    data = data,
                    key = "weight",
                    typeHelper = TYPE_HELPER_DOUBLE,
                    allowOverride = allowOverride,
                    parent = previous?.weight,
                    converter = NUMBER_TO_DOUBLE,
                    validator = positiveValidator,
                ),
            )
        }

        public override fun serialize(context: ParsingContext, value: MatchParentSizeTemplate): JSONObject {
            val json = JSONObject()
            JsonFieldParser.writeField(context, json, "max_size", value.maxSize, component.sizeTemplateParser())
            JsonFieldParser.writeField(context, json, "min_size", value.minSize, component.sizeTemplateParser())
            JsonPropertyParser.write(context, json, "type", "match_parent")
            JsonFieldParser.writeExpressionField(context, json, "weight", value.weight)
            return json
        }
    }

    /**
     * Produces the final model by combining a parsed template with the instance JSON for the same
     * keys.
     */
    class JsonTemplateResolver(private val component: ComponentRegistry) :
        TemplateResolver<JSONObject, MatchParentSizeTemplate, MatchParentSize> {

        public override fun resolve(
            context: ParsingContext,
            template: MatchParentSizeTemplate,
            data: JSONObject,
        ): MatchParentSize {
            // The sizes need both the size template resolver and the plain size parser, because a
            // value may come from the template or directly from data.
            return MatchParentSize(
                maxSize = JsonFieldResolver.resolveOptional(
                    context, template.maxSize, data, "max_size", component.sizeTemplateResolver(), component.sizeParser()
                ),
                minSize = JsonFieldResolver.resolveOptional(
                    context, template.minSize, data, "min_size", component.sizeTemplateResolver(), component.sizeParser()
                ),
                weight = JsonFieldResolver.resolveOptionalExpression(
                    context = context,
                    field = template.weight,
                    data = data,
                    key = "weight",
                    typeHelper = TYPE_HELPER_DOUBLE,
                    converter = NUMBER_TO_DOUBLE,
                    validator = positiveValidator,
                ),
            )
        }
    }

    companion object {
        @JvmField
        val positiveValidator = ValueValidator<Double> {
            // The comparison is strict, so 0.5 passes but 0.0 and any negative weight fail.
            it > 0.0
        }
    }
}
