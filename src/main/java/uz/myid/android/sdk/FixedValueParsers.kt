/*
 * Three parsers for a fixed dimension: a direct parser between JSON and ExpressionSize, a template
 * parser producing DimensionTemplate2, and a resolver that combines a template with JSON data into
 * an ExpressionSize. Each one reads "unit" through DimensionUnit's string converter, defaulting to
 * DP, and reads "value" as an integer. The serializers write "type": "fixed" next to those fields.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride

import org.json.JSONObject

abstract class FixedValueParsers {

    class FixedParser(val component: ComponentRegistry) : Parser<JSONObject, ExpressionSize> {
        /**
         * A missing unit falls back to the shared DP constant, so unit is never null. Value uses
         * the non-optional reader, with NUMBER_TO_INT converting the JSON number.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): ExpressionSize = ExpressionSize(
            unit = JsonExpressionParser.readOptionalExpression(context, data, "unit", TYPE_HELPER_DIMENSION_UNIT, DimensionUnit.Converter.FROM_STRING, unitDefault) ?: unitDefault,
            value = JsonExpressionParser.readExpression(context, data, "value", TYPE_HELPER_INT, NUMBER_TO_INT)
        )

        override fun serialize(context: ParsingContext, data: ExpressionSize): JSONObject = JSONObject().apply {
            JsonPropertyParser.write(context, this, "type", "fixed")
            JsonExpressionParser.writeExpression(context, this, "unit", data.unit, DimensionUnit.Converter.TO_STRING)
            JsonExpressionParser.writeExpression(context, this, "value", data.value)
        }
    }

    class FixedTemplateParser(val component: ComponentRegistry) : TemplateParser<JSONObject, DimensionTemplate2> {
        override fun deserialize(context: ParsingContext, template: DimensionTemplate2?, data: JSONObject): DimensionTemplate2 {
            // allowOverride is captured from the caller's context before it is restricted. The
            // fields below therefore still honour the caller's permission, while the reads
            // themselves get the restricted context.
            val allowOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            // Passing the parent template's fields lets each field fall back to them. Unit uses
            // the optional reader, while value uses the required one.
            return DimensionTemplate2(
                unitField = JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "unit", TYPE_HELPER_DIMENSION_UNIT, allowOverride, template?.unitField, DimensionUnit.Converter.FROM_STRING),
                valueField = JsonFieldParser.readFieldWithExpression(restrictedContext, data, "value", TYPE_HELPER_INT, allowOverride, template?.valueField, NUMBER_TO_INT)
            )
        }

        override fun serialize(context: ParsingContext, data: DimensionTemplate2): JSONObject = JSONObject().apply {
            JsonPropertyParser.write(context, this, "type", "fixed")
            JsonFieldParser.writeExpressionField(context, this, "unit", data.unitField, DimensionUnit.Converter.TO_STRING)
            JsonFieldParser.writeExpressionField(context, this, "value", data.valueField)
        }
    }

    class FixedTemplateResolver(val component: ComponentRegistry) : TemplateResolver<JSONObject, DimensionTemplate2, ExpressionSize> {
        /**
         * Each field is filled from the template together with data; as in FixedParser, an
         * unresolved unit becomes DP.
         */
        override fun resolve(context: ParsingContext, template: DimensionTemplate2, data: JSONObject): ExpressionSize = ExpressionSize(
            unit = JsonFieldResolver.resolveOptionalExpression(context, template.unitField, data, "unit", TYPE_HELPER_DIMENSION_UNIT, DimensionUnit.Converter.FROM_STRING, unitDefault) ?: unitDefault,
            value = JsonFieldResolver.resolveExpression(context, template.valueField, data, "value", TYPE_HELPER_INT, NUMBER_TO_INT)
        )
    }

    companion object {
        /**
         * Shared by FixedParser and FixedTemplateResolver as the unit fallback.
         */
        private val unitDefault: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)
        /**
         * DP serves as the helper's default value, and the check accepts only DimensionUnit
         * instances.
         */
        private val TYPE_HELPER_DIMENSION_UNIT = TypeHelper.from(DimensionUnit.DP) { it is DimensionUnit }
    }
}
