/*
 * Three parser pieces for a percentage value, grouped in one holder class and sharing one
 * validator. PercentageJsonParser reads and writes a resolved PercentageValue directly.
 * PercentageTemplateParser reads and writes a FieldTemplate3 whose field may come from a parent
 * template. PercentageTemplateResolver turns such a template plus concrete JSON data into a
 * PercentageValue. Every read path takes the "value" key as a double expression through
 * NUMBER_TO_DOUBLE and POSITIVE_VALIDATOR, and both serializers write a "type" of "percentage"
 * beside it.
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

abstract class PercentageParsers {
    class PercentageJsonParser(
        private val parserComponent: ComponentRegistry,
    ) : Parser<PercentageValue> {
        /**
         * Only "value" is read; the "type" key that serialize writes is not checked on input.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): PercentageValue {
            val value = JsonExpressionParser.readExpression(
                context, data, "value", TYPE_HELPER_DOUBLE,
                NUMBER_TO_DOUBLE, POSITIVE_VALIDATOR
            )

            return PercentageValue(value)
        }

        override fun serialize(context: ParsingContext, value: PercentageValue): JSONObject {
            // The written object is the type tag plus the expression, so it holds everything
            // deserialize reads.
            return JSONObject().apply {
                JsonPropertyParser.write(
                    context,
                    this,
                    TYPE_PROPERTY,
                    "percentage",
                )
                JsonExpressionParser.writeExpression(context,
                    this,
                    VALUE_PROPERTY,
                    value.value
                )
            }
        }

        companion object {
            private const val TYPE_PROPERTY = "type"

            private const val VALUE_PROPERTY = "value"
        }
    }

    class PercentageTemplateParser(
        private val parserComponent: ComponentRegistry,
    ) : TemplateParser<FieldTemplate3> {
        override fun deserialize(
            context: ParsingContext,
            data: FieldTemplate3?,
            json: JSONObject
        ): FieldTemplate3 {
            // The flag is captured before restrictPropertyOverride builds the context used for the
            // read, so the original setting still reaches readFieldWithExpression as a separate
            // argument.
            val parentPropertyOverride = context.allowPropertyOverride
            // data?.field supplies the parent template's field, or null when there is no parent
            // template.
            val value = JsonFieldParser.readFieldWithExpression(
                context.restrictPropertyOverride(), json, "value", TYPE_HELPER_DOUBLE,
                parentPropertyOverride, data?.field, NUMBER_TO_DOUBLE, POSITIVE_VALIDATOR
            )

            return FieldTemplate3(
                field = value
            )
        }

        /**
         * Matches PercentageJsonParser.serialize but writes the template field instead of a
         * resolved expression.
         */
        override fun serialize(context: ParsingContext, value: FieldTemplate3): JSONObject {
            return JSONObject().apply {
                JsonPropertyParser.write(
                    context,
                    this,
                    TYPE_PROPERTY,
                    "percentage",
                )
                JsonFieldParser.writeExpressionField(
                    context,
                    this,
                    VALUE_PROPERTY,
                    value.field,
                    )
            }
        }

        companion object {
            private const val TYPE_PROPERTY = "type"

            private const val VALUE_PROPERTY = "value"
        }
    }

    class PercentageTemplateResolver(
        private val parserComponent: ComponentRegistry,
    ) : TemplateResolver<FieldTemplate3, PercentageValue> {
        override fun resolve(
            context: ParsingContext,
            template: FieldTemplate3,
            data: JSONObject
        ): PercentageValue {
            // Applies the same double conversion and positive check as the direct parser, so
            // templated and plain input follow one rule.
            val value = JsonFieldResolver.resolveExpression(
                context, template.field, data, "value", TYPE_HELPER_DOUBLE,
                NUMBER_TO_DOUBLE, POSITIVE_VALIDATOR
            )

            return PercentageValue(
                value = value
            )
        }
    }

    companion object {
        /**
         * Strictly greater than zero: 0.5 passes, while 0 and -1 fail this check.
         */
        private val POSITIVE_VALIDATOR = ValueValidator<Double> { it: Double -> it > 0 }
    }
}
