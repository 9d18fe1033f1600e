/*
 * Converts circle shapes between JSON and the CircleShape value and CircleShapeTemplate types. The
 * entity parser reads an optional background_color as a color expression, and reads radius and
 * stroke through the sub-parsers held by ComponentRegistry. A missing radius becomes
 * defaultRadius. The template parser reads the same three keys as template fields that can be
 * inherited from a parent template. The resolver then combines such a template with concrete data
 * into a CircleShape. Both serializers emit the same three keys plus a "type" of "circle".
 */
package uz.myid.android.sdk

import androidx.compose.foundation.shape.CircleShape

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.TYPE_HELPER_COLOR
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class CircleShapeParsers {

    class CircleShapeParser(
        private val dependencies: ComponentRegistry
    ) : Parser<JSONObject, CircleShape> {

        /**
         * Only radius gets a default; background_color and stroke stay null when absent.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): CircleShape {
            return CircleShape(
                JsonExpressionParser.readOptionalExpression(
                    context, data, "background_color", TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
                ),
                JsonPropertyParser.readOptional(context, data, "radius", dependencies.cornerRadiusJsonEntityParser)
                    ?: defaultRadius,
                JsonPropertyParser.readOptional(context, data, "stroke", dependencies.strokeJsonEntityParser)
            )
        }

        /**
         * The "type" key tags the object as a circle alongside its three properties.
         */
        override fun serialize(context: ParsingContext, value: CircleShape): JSONObject {
            return JSONObject().apply {
                JsonExpressionParser.writeExpression(context, this, "background_color", value.backgroundColor, COLOR_INT_TO_STRING)
                JsonPropertyParser.write(context, this, "radius", value.radius, dependencies.cornerRadiusJsonEntityParser)
                JsonPropertyParser.write(context, this, "stroke", value.stroke, dependencies.strokeJsonEntityParser)
                JsonPropertyParser.write(context, this, "type", "circle")
            }
        }
    }

    class CircleShapeTemplateParser(
        private val dependencies: ComponentRegistry
    ) : TemplateParser<JSONObject, CircleShapeTemplate> {

        /**
         * The override flag is taken from the incoming context and passed to each field read,
         * while the nested readers receive the restricted context. Each parent template field is
         * passed in so the reader can use it when the JSON lacks that key.
         */
        override fun deserialize(context: ParsingContext, template: CircleShapeTemplate?, json: JSONObject): CircleShapeTemplate {
            val allowPropertyOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            return CircleShapeTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "background_color", TYPE_HELPER_COLOR, allowPropertyOverride,
                    template?.backgroundColor, STRING_TO_COLOR_INT
                ),
                JsonFieldParser.readOptionalField(
                    restrictedContext, json, "radius", allowPropertyOverride, template?.radius,
                    dependencies.cornerRadiusJsonTemplateParser
                ),
                JsonFieldParser.readOptionalField(
                    restrictedContext, json, "stroke", allowPropertyOverride, template?.stroke,
                    dependencies.strokeJsonTemplateParser
                )
            )
        }

        /**
         * Fields are written in their template form, so references as well as values can be
         * output, under the same circle type tag.
         */
        override fun serialize(context: ParsingContext, template: CircleShapeTemplate): JSONObject {
            return JSONObject().apply {
                JsonFieldParser.writeExpressionField(context, this, "background_color", template.backgroundColor, COLOR_INT_TO_STRING)
                JsonFieldParser.writeField(context, this, "radius", template.radius, dependencies.cornerRadiusJsonTemplateParser)
                JsonFieldParser.writeField(context, this, "stroke", template.stroke, dependencies.strokeJsonTemplateParser)
                JsonPropertyParser.write(context, this, "type", "circle")
            }
        }
    }

    class CircleShapeTemplateResolver(
        private val dependencies: ComponentRegistry
    ) : TemplateResolver<JSONObject, CircleShapeTemplate, CircleShape> {

        /**
         * Each field is resolved from the template field together with the data; a radius that
         * resolves to nothing falls back to defaultRadius, as in deserialize.
         */
        override fun resolve(context: ParsingContext, shape: CircleShapeTemplate, data: JSONObject): CircleShape {
            return CircleShape(
                JsonFieldResolver.resolveOptionalExpression(
                    context, shape.backgroundColor, data, "background_color", TYPE_HELPER_COLOR, STRING_TO_COLOR_INT
                ),
                JsonFieldResolver.resolveOptional(
                    context, shape.radius, data, "radius",
                    dependencies.cornerRadiusJsonTemplateResolver, dependencies.cornerRadiusJsonEntityParser
                ) ?: defaultRadius,
                JsonFieldResolver.resolveOptional(
                    context, shape.stroke, data, "stroke",
                    dependencies.strokeJsonTemplateResolver, dependencies.strokeJsonEntityParser
                )
            )
        }
    }

    companion object {
        /**
         * A constant expression of 10, used by both the parser and the resolver, so an omitted
         * radius means the same value on either path.
         */
        private val defaultRadius = CornerRadius(radius = Expression.constant(10L))
    }
}
