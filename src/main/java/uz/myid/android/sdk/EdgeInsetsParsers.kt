/*
 * Reads and writes edge insets for div JSON in one of two ways: directly into EdgeInsets, or as a
 * BoxTemplate of unresolved field expressions that the resolver later combines with concrete JSON
 * to build EdgeInsets. All three nested classes share the companion's defaults, unit type helper
 * and validators, so bottom, left, right and top fall back to 0 and unit falls back to DP, while
 * end and start may stay null. Each length passes its validator only when it is zero or more. Each
 * class holds a component registry that none of the shown methods reads.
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

/**
 * Holds the JSON parser, template parser and template resolver for [EdgeInsets].
 */
abstract class EdgeInsetsParsers {

    class EdgeInsetsJsonParser(val component: ComponentRegistry) : Parser<JSONObject, EdgeInsets> {

        /**
         * Each key is read as an int expression through NUMBER_TO_INT and checked by its
         * validator, and the elvis falls back to the shared constant when the read yields null;
         * for example {"left": 8} gives left 8, top, right and bottom 0, unit DP, and start and
         * end null.
         */
        override fun deserialize(context: ParsingContext, json: JSONObject): EdgeInsets =
            EdgeInsets(
                bottom = JsonExpressionParser.readOptionalExpression(context, json, "bottom",
                    TYPE_HELPER_INT, NUMBER_TO_INT, bottomValidator, defaultBottom) ?: defaultBottom,
                end = JsonExpressionParser.readOptionalExpression(context, json, "end",
                    TYPE_HELPER_INT, NUMBER_TO_INT, endValidator),
                left = JsonExpressionParser.readOptionalExpression(context, json, "left",
                    TYPE_HELPER_INT, NUMBER_TO_INT, leftValidator, defaultLeft) ?: defaultLeft,
                right = JsonExpressionParser.readOptionalExpression(context, json, "right",
                    TYPE_HELPER_INT, NUMBER_TO_INT, rightValidator, defaultRight) ?: defaultRight,
                start = JsonExpressionParser.readOptionalExpression(context, json, "start",
                    TYPE_HELPER_INT, NUMBER_TO_INT, startValidator),
                top = JsonExpressionParser.readOptionalExpression(context, json, "top",
                    TYPE_HELPER_INT, NUMBER_TO_INT, topValidator, defaultTop) ?: defaultTop,
                unit = JsonExpressionParser.readOptionalExpression(context, json, "unit",
                    unitTypeHelper, DimensionUnit.FROM_STRING, defaultUnit) ?: defaultUnit
            )

        /**
         * Writes each field under the key it is read from, and unit is converted with
         * DimensionUnit.TO_STRING.
         */
        override fun serialize(context: ParsingContext, value: EdgeInsets): JSONObject {
            val json = JSONObject()
            JsonExpressionParser.writeExpression(context, json, "bottom", value.bottom)
            JsonExpressionParser.writeExpression(context, json, "end", value.end)
            JsonExpressionParser.writeExpression(context, json, "left", value.left)
            JsonExpressionParser.writeExpression(context, json, "right", value.right)
            JsonExpressionParser.writeExpression(context, json, "start", value.start)
            JsonExpressionParser.writeExpression(context, json, "top", value.top)
            JsonExpressionParser.writeExpression(context, json, "unit", value.unit, DimensionUnit.TO_STRING)
            return json
        }
    }

    /**
     * Each key is kept in a fixed BoxTemplate slot: bottom in paddingStart, end in paddingEnd,
     * left in paddingTop, right in paddingBottom, start in spacing, top in offset and unit in
     * alignment. The same pairing is used by serialize and EdgeInsetsTemplateResolver, so changing
     * it in one place means changing it in all three.
     */
    class EdgeInsetsTemplateParser(val component: ComponentRegistry) :
        TemplateParser<JSONObject, BoxTemplate> {

        override fun deserialize(context: ParsingContext, parent: BoxTemplate?, json: JSONObject): BoxTemplate {
            // The caller's flag is read before the context is restricted, because the reads below
            // receive the restricted context but still take the original flag as a separate
            // argument.
            val allowPropertyOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()

            // The arguments are positional, so their order must match BoxTemplate's parameter
            // order. Each read is given the parent template's matching slot, or null when there is
            // no parent.
            return BoxTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "bottom", TYPE_HELPER_INT, allowPropertyOverride, parent?.paddingStart,
                    NUMBER_TO_INT, bottomValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "end", TYPE_HELPER_INT, allowPropertyOverride, parent?.paddingEnd,
                    NUMBER_TO_INT, endValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "left", TYPE_HELPER_INT, allowPropertyOverride, parent?.paddingTop,
                    NUMBER_TO_INT, leftValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "right", TYPE_HELPER_INT, allowPropertyOverride, parent?.paddingBottom,
                    NUMBER_TO_INT, rightValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "start", TYPE_HELPER_INT, allowPropertyOverride, parent?.spacing,
                    NUMBER_TO_INT, startValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "top", TYPE_HELPER_INT, allowPropertyOverride, parent?.offset,
                    NUMBER_TO_INT, topValidator
                ),
                JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext, json, "unit", unitTypeHelper, allowPropertyOverride, parent?.alignment,
                    DimensionUnit.FROM_STRING
                )
            )
        }

        /**
         * Writes each template slot back under the key it was parsed from, using the same
         * slot-to-key pairing as deserialize.
         */
        override fun serialize(context: ParsingContext, value: BoxTemplate): JSONObject {
            val json = JSONObject()
            JsonFieldParser.writeExpressionField(context, json, "bottom", value.paddingStart)
            JsonFieldParser.writeExpressionField(context, json, "end", value.paddingEnd)
            JsonFieldParser.writeExpressionField(context, json, "left", value.paddingTop)
            JsonFieldParser.writeExpressionField(context, json, "right", value.paddingBottom)
            JsonFieldParser.writeExpressionField(context, json, "start", value.spacing)
            JsonFieldParser.writeExpressionField(context, json, "top", value.offset)
            JsonFieldParser.writeExpressionField(context, json, "unit", value.alignment, DimensionUnit.TO_STRING)
            return json
        }
    }

    /**
     * Combines a parsed BoxTemplate with concrete JSON to produce the final EdgeInsets.
     */
    class EdgeInsetsTemplateResolver(val component: ComponentRegistry) :
        TemplateResolver<JSONObject, BoxTemplate, EdgeInsets> {

        /**
         * Each side is resolved from its paired template slot together with the JSON. The same
         * validators and defaults as in EdgeInsetsJsonParser are then applied, so start and end
         * can still come out null.
         */
        override fun resolve(context: ParsingContext, template: BoxTemplate, json: JSONObject): EdgeInsets =
            EdgeInsets(
                bottom = JsonFieldResolver.resolveOptionalExpression(
                    context, template.paddingStart, json, "bottom", TYPE_HELPER_INT, NUMBER_TO_INT,
                    bottomValidator, defaultBottom) ?: defaultBottom,
                end = JsonFieldResolver.resolveOptionalExpression(
                    context, template.paddingEnd, json, "end", TYPE_HELPER_INT, NUMBER_TO_INT,
                    endValidator),
                left = JsonFieldResolver.resolveOptionalExpression(
                    context, template.paddingTop, json, "left", TYPE_HELPER_INT, NUMBER_TO_INT,
                    leftValidator, defaultLeft) ?: defaultLeft,
                right = JsonFieldResolver.resolveOptionalExpression(
                    context, template.paddingBottom, json, "right", TYPE_HELPER_INT, NUMBER_TO_INT,
                    rightValidator, defaultRight) ?: defaultRight,
                start = JsonFieldResolver.resolveOptionalExpression(
                    context, template.spacing, json, "start", TYPE_HELPER_INT, NUMBER_TO_INT, startValidator),
                top = JsonFieldResolver.resolveOptionalExpression(
                    context, template.offset, json, "top", TYPE_HELPER_INT, NUMBER_TO_INT,
                    topValidator, defaultTop) ?: defaultTop,
                unit = JsonFieldResolver.resolveOptionalExpression(
                    context, template.alignment, json, "unit", unitTypeHelper,
                    DimensionUnit.FROM_STRING, defaultUnit) ?: defaultUnit
            )
    }

    /**
     * Shared by all three nested classes; each value is created once and reused.
     */
    companion object {
        /**
         * Defaults for the four sides that are never null: the elvis operators in the parser and
         * the resolver substitute them whenever a read yields null.
         */
        private val defaultBottom = Expression.constant(0L)

        private val defaultLeft = Expression.constant(0L)

        private val defaultRight = Expression.constant(0L)

        private val defaultTop = Expression.constant(0L)

        /**
         * Unit used when the unit read yields null.
         */
        private val defaultUnit = Expression.constant(DimensionUnit.DP)

        /**
         * Type helper for unit values: DP is its default, and a value passes only if it is a
         * DimensionUnit.
         */
        private val unitTypeHelper = TypeHelper.from(DimensionUnit.DP) { value -> value is DimensionUnit }

        /**
         * Each side has its own validator, although all six accept only values of 0 or more; for
         * example, 0 and 12 pass and -1 does not.
         */
        private val bottomValidator = ValueValidator<Long> { value ->
            value >= 0
        }

        private val endValidator = ValueValidator<Long> { value ->
            value >= 0
        }

        private val leftValidator = ValueValidator<Long> { value ->
            value >= 0
        }

        private val rightValidator = ValueValidator<Long> { value ->
            value >= 0
        }

        private val startValidator = ValueValidator<Long> { value ->
            value >= 0
        }

        private val topValidator = ValueValidator<Long> { value ->
            value >= 0
        }
    }
}
