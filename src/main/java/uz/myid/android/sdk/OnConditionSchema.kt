/*
 * Converts OnCondition and OnConditionTemplate values to and from JSONObject with three keys: a
 * list of actions, a boolean condition expression and an optional mode expression. The parser
 * handles plain objects. The template parser reads fields that may be inherited from a parent
 * template. The resolver combines a template with data into an OnCondition. Each class takes a
 * ComponentRegistry for its action parsers, and the companion values are shared so that all three
 * apply the same default mode, mode type check and action rule.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.TYPE_HELPER_BOOLEAN
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride

import org.json.JSONObject

abstract class OnConditionSchema {
    companion object {
        /**
         * The constant mode used whenever no mode value is read.
         */
        @JvmField
        val defaultMode = Expression.constant(OnCondition.Type.ON_CONDITION)

        /**
         * Accepts only OnCondition.Type values and uses ON_CONDITION as its default.
         */
        @JvmField
        val modeTypeHelper = TypeHelper.from(default = OnCondition.Type.ON_CONDITION) {
            it is OnCondition.Type
        }

        /**
         * Rejects an empty actions list.
         */
        @JvmField
        val actionsValidator = ListValidator<Any> { it.isNotEmpty() }
    }

    class OnConditionParser(val registry: ComponentRegistry) : Parser<JSONObject, OnCondition> {
        override fun deserialize(context: ParsingContext, data: JSONObject): OnCondition {
            return parse(context, data)
        }

        override fun serialize(context: ParsingContext, value: OnCondition): JSONObject {
            return toJson(context, value)
        }

        /**
         * Actions are read through the registry's actionParser and checked by actionsValidator.
         * The condition is read as a boolean expression, with ANY_TO_BOOLEAN converting raw
         * values. Mode strings go through FROM_STRING, and if no mode expression is returned,
         * defaultMode is used.
         */
        fun parse(context: ParsingContext, data: JSONObject): OnCondition {
            return OnCondition(
                actions = JsonPropertyParser.readList(
                    context,
                    data,
                    "actions",
                    registry.actionParser,
                    actionsValidator,
                ),
                condition = JsonExpressionParser.readExpression(
                    context, data, "condition", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN
                ),
                mode = JsonExpressionParser.readOptionalExpression(
                    context, data, "mode", modeTypeHelper, OnCondition.Type.FROM_STRING, defaultMode
                ) ?: defaultMode
            )
        }

        /**
         * Mode is written through TO_STRING, the counterpart of the FROM_STRING used when parsing,
         * so a written object reads back with the same mode.
         */
        fun toJson(context: ParsingContext, value: OnCondition): JSONObject =
            JSONObject().apply {
                JsonPropertyParser.writeList(context, this, "actions", value.actions, registry.actionParser)
                JsonExpressionParser.writeExpression(context, this, "condition", value.condition)
                JsonExpressionParser.writeExpression(context, this, "mode", value.mode, OnCondition.Type.TO_STRING)
            }
    }

    class OnConditionTemplateParser(val registry: ComponentRegistry) :
        TemplateParser<JSONObject, OnConditionTemplate> {

        override fun deserialize(
            context: ParsingContext,
            parent: OnConditionTemplate?,
            data: JSONObject,
        ): OnConditionTemplate {
            return parseTemplate(context, parent, data)
        }

        override fun serialize(context: ParsingContext, value: OnConditionTemplate): JSONObject {
            return toJson(context, value)
        }

        fun parseTemplate(
            context: ParsingContext,
            previous: OnConditionTemplate?,
            data: JSONObject
        ): OnConditionTemplate {
            // The override flag is taken from the incoming context before restrictPropertyOverride
            // creates the context used for the field reads below.
            val allowPropertyOverride = context.allowPropertyOverride
            val enclosing = context.restrictPropertyOverride()
            // Each field may fall back to the matching field of the previous template when one is
            // given. Mode gets no default here; defaultMode is applied only when the template is
            // resolved.
            return OnConditionTemplate(
                actions = JsonFieldParser.readListField(
                    enclosing,
                    data,
                    "actions",
                    allowPropertyOverride,
                    previous?.actions,
                    registry.actionTemplateParser,
                    actionsValidator,
                ),
                condition = JsonFieldParser.readFieldWithExpression(
                    enclosing,
                    data,
                    "condition",
                    TYPE_HELPER_BOOLEAN,
                    allowPropertyOverride,
                    previous?.condition,
                    ANY_TO_BOOLEAN
                ),
                mode = JsonFieldParser.readOptionalFieldWithExpression(
                    enclosing,
                    data,
                    "mode",
                    modeTypeHelper,
                    allowPropertyOverride,
                    previous?.mode,
                    OnCondition.Type.FROM_STRING
                )
            )
        }

        /**
         * Writes the template's field values under the same three keys as the plain parser, with
         * mode converted through TO_STRING.
         */
        fun toJson(context: ParsingContext, value: OnConditionTemplate): JSONObject =
            JSONObject().apply {
                JsonFieldParser.writeListField(
                    context,
                    this,
                    "actions",
                    value.actions,
                    registry.actionTemplateParser
                )
                JsonFieldParser.writeExpressionField(
                    context, this, "condition", value.condition
                )
                JsonFieldParser.writeExpressionField(
                    context, this, "mode", value.mode, OnCondition.Type.TO_STRING
                )
            }
    }

    class OnConditionTemplateResolver(val registry: ComponentRegistry) :
        TemplateResolver<JSONObject, OnConditionTemplate, OnCondition> {

        override fun resolve(
            context: ParsingContext,
            template: OnConditionTemplate,
            data: JSONObject,
        ): OnCondition {
            return resolveTemplate(context, template, data)
        }

        /**
         * Actions are resolved through actionTemplateResolver and actionParser and checked by the
         * same non-empty rule. The condition is resolved as a boolean expression, and mode falls
         * back to defaultMode when nothing resolves.
         */
        fun resolveTemplate(
            context: ParsingContext,
            template: OnConditionTemplate,
            data: JSONObject
        ) = OnCondition(
            actions = JsonFieldResolver.resolveList(
                context,
                template.actions,
                data,
                "actions",
                registry.actionTemplateResolver,
                registry.actionParser,
                actionsValidator,
            ),
            condition = JsonFieldResolver.resolveExpression(
                context, template.condition, data, "condition", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN
            ),
            mode = JsonFieldResolver.resolveOptionalExpression(
                context, template.mode, data, "mode", modeTypeHelper, OnCondition.Type.FROM_STRING, defaultMode
            ) ?: defaultMode
        )

    }
}
