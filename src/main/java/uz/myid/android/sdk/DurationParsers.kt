/*
 * Reads and writes a JSON object with a "unit" and a "value" as a BorderShape, by three routes.
 * DurationJsonParser turns plain JSON straight into a BorderShape and back. DurationTemplateParser
 * reads the same keys into a DurationTemplateData whose fields may be inherited from a parent
 * template, and DurationTemplateResolver combines such a template with concrete JSON to give the
 * final BorderShape. All three share the companion's rules: "unit" is optional and falls back to
 * DP, while "value" is required and must pass VALUE_VALIDATOR.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

internal abstract class DurationParsers {

    class DurationJsonParser(
        val componentRegistry: ComponentRegistry
    ): Parser<JSONObject, BorderShape> {

        /**
         * A missing "unit" becomes DEFAULT_UNIT, and the trailing elvis also covers a null result
         * from the optional read, so unit is never null. "value" has no default, so a missing or
         * negative number is rejected by the read.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject) = BorderShape (
            unit = JsonExpressionParser.readOptionalExpression(context, data, "unit", TYPE_HELPER_UNIT, DimensionUnit.FROM_STRING, DEFAULT_UNIT) ?: DEFAULT_UNIT,
            value = JsonExpressionParser.readExpression(context, data, "value", TYPE_HELPER_INT, NUMBER_TO_INT, VALUE_VALIDATOR)
        )

        override fun serialize (context: ParsingContext, value: BorderShape): JSONObject {
            val json = JSONObject()

            // The unit is written through DimensionUnit.TO_STRING, the inverse of the FROM_STRING
            // used when reading.
            JsonExpressionParser.writeExpression(context, json, "unit", value.unit, DimensionUnit.TO_STRING)

            JsonExpressionParser.writeExpression(context, json, "value", value.value)

            return json
        }
    }

    class DurationTemplateParser(
        val componentRegistry: ComponentRegistry
    ): TemplateParser<JSONObject, DurationTemplateData> {

        override fun deserialize(context: ParsingContext, parent: DurationTemplateData?, data: JSONObject): DurationTemplateData {
            val allowPropertyOverride = context.allowPropertyOverride
            // The override flag is captured before the context is restricted, so fields are read
            // with the restricted context while the original permission is still passed on
            // explicitly. Each field gets the parent template's matching field, if there is one,
            // as its fallback.
            val restrictedContext = context.restrictPropertyOverride()
            return DurationTemplateData (
                unit = JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "unit", TYPE_HELPER_UNIT, allowPropertyOverride, parent?.unit, DimensionUnit.FROM_STRING),
                value = JsonFieldParser.readFieldWithExpression(restrictedContext, data, "value", TYPE_HELPER_INT, allowPropertyOverride, parent?.value, NUMBER_TO_INT, VALUE_VALIDATOR)
            )
        }

        override fun serialize (context: ParsingContext, value: DurationTemplateData): JSONObject {
            val json = JSONObject()

            JsonFieldParser.writeExpressionField(context, json, "unit", value.unit, DimensionUnit.TO_STRING)

            JsonFieldParser.writeExpressionField(context, json, "value", value.value)

            return json
        }
    }

    class DurationTemplateResolver(
        val componentRegistry: ComponentRegistry
    ): TemplateResolver<JSONObject, DurationTemplateData, BorderShape> {

        /**
         * Each field pairs the template's expression with the same key in data; unit again
         * defaults to DP and value must still be non-negative.
         */
        override fun resolve (context: ParsingContext, template: DurationTemplateData, data: JSONObject) = BorderShape (
            unit = JsonFieldResolver.resolveOptionalExpression(context, template.unit, data, "unit", TYPE_HELPER_UNIT, DimensionUnit.FROM_STRING, DEFAULT_UNIT) ?: DEFAULT_UNIT,
            value = JsonFieldResolver.resolveExpression(context, template.value, data, "value", TYPE_HELPER_INT, NUMBER_TO_INT, VALUE_VALIDATOR)
        )
    }

    companion object {
        private val DEFAULT_UNIT = Expression.constant(DimensionUnit.DP)

        /**
         * Unit values default to DP and are accepted only when they are DimensionUnit instances.
         */
        private val TYPE_HELPER_UNIT = TypeHelper.from(DimensionUnit.DP) { it is DimensionUnit }

        // the value must not be negative
        private val VALUE_VALIDATOR = ValueValidator<Long> { it >= 0 }
    }
}
