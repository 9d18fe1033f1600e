/*
 * Reads and writes four integer inset sides (bottom, left, right, top) as JSON in three ways. The
 * entity parser turns JSON straight into EdgeInsets. The template parser builds an InsetsTemplate
 * whose fields can come from a parent template. The resolver combines such a template with
 * concrete JSON to produce EdgeInsets. All three share the companion's defaults of 0 and its
 * validators, which accept only values of 0 or more, and they use the same four key names.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class Insets {

    class EntityParser(private val component: ParserComponent) : Parser<JSONObject, EdgeInsets> {

        /**
         * Each side is read as an optional integer expression checked by its validator, and the
         * elvis falls back to the 0 default when the read yields null. For example, {"left": 8}
         * gives bottom 0, left 8, right 0, top 0.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): EdgeInsets {
            return EdgeInsets(
                JsonExpressionParser.readOptionalExpression(context, data, "bottom", TYPE_HELPER_INT, NUMBER_TO_INT, bottomValidator, bottomDefault)
                    ?: bottomDefault,
                JsonExpressionParser.readOptionalExpression(context, data, "left", TYPE_HELPER_INT, NUMBER_TO_INT, leftValidator, leftDefault)
                    ?: leftDefault,
                JsonExpressionParser.readOptionalExpression(context, data, "right", TYPE_HELPER_INT, NUMBER_TO_INT, rightValidator, rightDefault)
                    ?: rightDefault,
                JsonExpressionParser.readOptionalExpression(context, data, "top", TYPE_HELPER_INT, NUMBER_TO_INT, topValidator, topDefault)
                    ?: topDefault
            )
        }

        /**
         * Writes all four sides under the keys deserialize reads, so output parses back into the
         * same sides.
         */
        override fun serialize(context: ParsingContext, value: EdgeInsets): JSONObject {
            val data = JSONObject()
            JsonExpressionParser.writeExpression(context, data, "bottom", value.bottom)
            JsonExpressionParser.writeExpression(context, data, "left", value.left)
            JsonExpressionParser.writeExpression(context, data, "right", value.right)
            JsonExpressionParser.writeExpression(context, data, "top", value.top)
            return data
        }
    }

    class TemplateEntityParser(private val component: ParserComponent) : TemplateParser<JSONObject, InsetsTemplate> {

        override fun deserialize(context: ParsingContext, parent: InsetsTemplate?, data: JSONObject): InsetsTemplate {
            // The override flag is read from the incoming context before restrictPropertyOverride
            // derives a new context. The flag is passed to each field read along with the parent's
            // matching field, while the reads themselves run in the restricted context.
            val allowOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            // No defaults are applied here. A side absent from both data and parent is left for
            // TemplateEntityResolver to fill with 0.
            return InsetsTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "bottom", TYPE_HELPER_INT, allowOverride, parent?.bottom, NUMBER_TO_INT, bottomValidator),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "left", TYPE_HELPER_INT, allowOverride, parent?.left, NUMBER_TO_INT, leftValidator),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "right", TYPE_HELPER_INT, allowOverride, parent?.right, NUMBER_TO_INT, rightValidator),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, data, "top", TYPE_HELPER_INT, allowOverride, parent?.top, NUMBER_TO_INT, topValidator)
            )
        }

        /**
         * Writes each template field under the same key name that deserialize reads.
         */
        override fun serialize(context: ParsingContext, value: InsetsTemplate): JSONObject {
            val data = JSONObject()
            JsonFieldParser.writeExpressionField(context, data, "bottom", value.bottom)
            JsonFieldParser.writeExpressionField(context, data, "left", value.left)
            JsonFieldParser.writeExpressionField(context, data, "right", value.right)
            JsonFieldParser.writeExpressionField(context, data, "top", value.top)
            return data
        }
    }

    class TemplateEntityResolver(private val component: ParserComponent) :
        TemplateResolver<JSONObject, InsetsTemplate, EdgeInsets> {

        /**
         * Each side is resolved from the template field and the data, checked by the same
         * validator. A null result falls back to the 0 default, just as in EntityParser.
         */
        override fun resolve(context: ParsingContext, template: InsetsTemplate, data: JSONObject): EdgeInsets {
            return EdgeInsets(
                JsonFieldResolver.resolveOptionalExpression(context, template.bottom, data, "bottom", TYPE_HELPER_INT, NUMBER_TO_INT, bottomValidator, bottomDefault)
                    ?: bottomDefault,
                JsonFieldResolver.resolveOptionalExpression(context, template.left, data, "left", TYPE_HELPER_INT, NUMBER_TO_INT, leftValidator, leftDefault)
                    ?: leftDefault,
                JsonFieldResolver.resolveOptionalExpression(context, template.right, data, "right", TYPE_HELPER_INT, NUMBER_TO_INT, rightValidator, rightDefault)
                    ?: rightDefault,
                JsonFieldResolver.resolveOptionalExpression(context, template.top, data, "top", TYPE_HELPER_INT, NUMBER_TO_INT, topValidator, topDefault)
                    ?: topDefault
            )
        }
    }

    companion object {

        /**
         * Constant 0 defaults, shared by EntityParser and TemplateEntityResolver for any missing
         * side.
         */
        private val bottomDefault: Expression<Long> = Expression.constant(0L)

        private val leftDefault: Expression<Long> = Expression.constant(0L)

        private val rightDefault: Expression<Long> = Expression.constant(0L)
        private val topDefault: Expression<Long> = Expression.constant(0L)

        /**
         * Zero and positive values pass and any negative value fails. For example, 0 and 12 pass,
         * while -1 fails.
         */
        private fun isBottomValid(v_: Long): Boolean = v_ >= 0L


        private fun isLeftValid(v_: Long): Boolean = v_ >= 0L

        private fun isRightValid(v_: Long): Boolean = v_ >= 0L


        private fun isTopValid(v_: Long): Boolean = v_ >= 0L

        /**
         * Wraps each check as a ValueValidator, passed to every read in the parsers and the
         * resolver.
         */
        private val  bottomValidator: ValueValidator<Long> = ValueValidator { v -> isBottomValid(v) }
        private val  leftValidator: ValueValidator<Long> = ValueValidator { v -> isLeftValid(v) }
        private val  rightValidator: ValueValidator<Long> = ValueValidator { v -> isRightValid(v) }
        private val topValidator: ValueValidator<Long> = ValueValidator { v -> isTopValid(v) }
    }
}
