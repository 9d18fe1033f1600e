/*
 * Reads and writes a JSON object that holds an optional "corner_radius" integer expression and an
 * optional nested "stroke" object. It does this in three forms: direct parsing into a
 * DivNestedValue, parsing into a FieldPairTemplate4 template, and resolving such a template
 * against data into a DivNestedValue. The stroke part is delegated to parsers taken from the
 * ComponentRegistry on each call. All three paths check corner_radius with the shared
 * positiveValidator.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

internal abstract class RoundedStrokeParsers {

    class RoundedStrokeJsonParser(
        val strokeParsers: ComponentRegistry
    ) : Parser<JSONObject, DivNestedValue> {

        /**
         * Writes the same two keys that deserialize reads, so a value written here can be read
         * back by the same parser.
         */
        override fun serialize(context: ParsingContext, value: DivNestedValue): JSONObject {
            return JSONObject().apply {
                JsonExpressionParser.writeExpression(context, this, "corner_radius", value.amount)
                JsonPropertyParser.write(context, this, "stroke", value.nested, strokeParsers.strokeJsonParser())
            }
        }

        /**
         * Both fields are read as optional, so an object lacking either key still yields a
         * DivNestedValue.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): DivNestedValue {
            return DivNestedValue(
                amount = JsonExpressionParser.readOptionalExpression(
                    context,
                    data,
                    "corner_radius",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    positiveValidator
                ),
                nested = JsonPropertyParser.readOptional(context, data, "stroke", strokeParsers.strokeJsonParser())
            )
        }
    }

    class RoundedStrokeTemplateParser(
        val strokeParsers: ComponentRegistry
    ) : TemplateParser<JSONObject, FieldPairTemplate4> {

        override fun serialize(context: ParsingContext, value: FieldPairTemplate4): JSONObject {
            return JSONObject().apply {
                JsonFieldParser.writeExpressionField(context, this, "corner_radius", value.primaryField)
                JsonFieldParser.writeField(context, this, "stroke", value.secondaryField, strokeParsers.strokeTemplateParser())
            }
        }

        override fun deserialize(
            context: ParsingContext,
            previous: FieldPairTemplate4?,
            data: JSONObject
        ): FieldPairTemplate4 {
            // The override flag is read from the incoming context before the restricted context is
            // derived. The field readers receive the restricted context, and the saved flag is
            // passed to them as a separate argument.
            val topOverride = context.allowPropertyOverride
            val restricted = context.restrictPropertyOverride()
            // The fields of the previous template, if there is one, are handed to each reader
            // together with the new data.
            return FieldPairTemplate4(
                primaryField = JsonFieldParser.readOptionalFieldWithExpression(
                    restricted,
                    data,
                    "corner_radius",
                    TYPE_HELPER_INT,
                    topOverride,
                    previous?.primaryField,
                    NUMBER_TO_INT,
                    positiveValidator
                ),
                secondaryField = JsonFieldParser.readOptionalField(
                    restricted,
                    data,
                    "stroke",
                    topOverride,
                    previous?.secondaryField,
                    strokeParsers.strokeTemplateParser()
                )
            )
        }
    }

    class RoundedStrokeTemplateResolver(
        val strokeParsers: ComponentRegistry
    ) : TemplateResolver<JSONObject, FieldPairTemplate4, DivNestedValue> {

        /**
         * Combines each template field with the matching key in data. The stroke part needs both a
         * template resolver and a plain JSON parser for the nested object.
         */
        override fun resolve(
            context: ParsingContext,
            template: FieldPairTemplate4,
            data: JSONObject
        ): DivNestedValue {
            return DivNestedValue(
                amount = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.primaryField,
                    data,
                    "corner_radius",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    positiveValidator
                ),
                nested = JsonFieldResolver.resolveOptional(
                    context,
                    template.secondaryField,
                    data,
                    "stroke",
                    strokeParsers.strokeTemplateResolver(),
                    strokeParsers.strokeJsonParser()
                )
            )
        }
    }

    companion object {
        /**
         * Accepts zero and above: 0 passes, while -1 fails validation.
         */
        val positiveValidator: ValueValidator<Long> =
            ValueValidator { it >= 0L }
    }
}
