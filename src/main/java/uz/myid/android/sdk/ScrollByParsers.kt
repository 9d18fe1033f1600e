/*
 * Converts a "scroll_by" action between JSON and RangeSpec, directly or through its template form
 * ScrollByTemplate. The JSON parser reads and writes a RangeSpec in one step. The template parser
 * reads a template that may inherit fields from a parent template, and the resolver combines a
 * template with instance JSON into a RangeSpec. All three use the same key-to-field mapping
 * (animated→enabled, id→color, item_count→offsetX, offset→offsetY, overflow→clamp) and the shared
 * defaults in the companion, so a key renamed in one must be renamed in all.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_BOOLEAN
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class ScrollByParsers {
    /** Accepts only [RangeSpec.OverflowMode] values. */
    object OverflowModeFilter : (Any) -> Boolean {
        /**
         * Serves as the validator for OVERFLOW_TYPE_HELPER: any value that is not an OverflowMode
         * is rejected.
         */
        override fun invoke(value: Any): Boolean {
            return (value is RangeSpec.OverflowMode)
        }
    }

    /**
     * These constants fill any optional field that is absent or yields null. For example, JSON
     * with no "offset" key gives offsetY = 0.
     */
    companion object {
        val DEFAULT_ANIMATED = Expression.constant(true)
        val DEFAULT_ITEM_COUNT = Expression.constant(0L)
        val DEFAULT_OFFSET = Expression.constant(0L)
        val DEFAULT_OVERFLOW = Expression.constant(RangeSpec.OverflowMode.CLAMP)
        /**
         * The helper is built from CLAMP together with OverflowModeFilter, so the filter decides
         * which parsed overflow values are accepted.
         */
        val OVERFLOW_TYPE_HELPER = TypeHelper.from(RangeSpec.OverflowMode.CLAMP, OverflowModeFilter)
    }

    class ScrollByJsonParser(private val components: ComponentRegistry) : Parser<JSONObject, RangeSpec> {
        override fun serialize(context: ParsingContext, value: RangeSpec) = write(context, value)

        override fun deserialize(context: ParsingContext, data: JSONObject) = parse(context, data)

        /**
         * Arguments are positional and must follow RangeSpec's constructor order. "id" is read
         * with the non-optional reader, so unlike the other four fields it has no default. The
         * trailing elvis operators guarantee a non-null expression even if a reader returns null.
         */
        fun parse(context: ParsingContext, json: JSONObject) = RangeSpec(
            JsonExpressionParser.readOptionalExpression(context, json, "animated", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_ANIMATED) ?: DEFAULT_ANIMATED,
            JsonExpressionParser.readExpression(context, json, "id", TYPE_HELPER_STRING),
            JsonExpressionParser.readOptionalExpression(context, json, "item_count", TYPE_HELPER_INT, NUMBER_TO_INT, DEFAULT_ITEM_COUNT) ?: DEFAULT_ITEM_COUNT,
            JsonExpressionParser.readOptionalExpression(context, json, "offset", TYPE_HELPER_INT, NUMBER_TO_INT, DEFAULT_OFFSET) ?: DEFAULT_OFFSET,
            JsonExpressionParser.readOptionalExpression(context, json, "overflow", OVERFLOW_TYPE_HELPER, RangeSpec.OverflowMode.FROM_STRING, DEFAULT_OVERFLOW) ?: DEFAULT_OVERFLOW
        )

        /**
         * Emits every field plus a constant "type" of "scroll_by". parse never reads "type", so
         * that key only labels the output.
         */
        fun write(context: ParsingContext, value: RangeSpec): JSONObject {
            val json = JSONObject()
            JsonExpressionParser.writeExpression(context, json, "animated", value.enabled)
            JsonExpressionParser.writeExpression(context, json, "id", value.color)
            JsonExpressionParser.writeExpression(context, json, "item_count", value.offsetX)
            JsonExpressionParser.writeExpression(context, json, "offset", value.offsetY)
            // Overflow goes through TO_STRING, the counterpart of the FROM_STRING converter that
            // parse uses.
            JsonExpressionParser.writeExpression(context, json, "overflow", value.clamp, RangeSpec.OverflowMode.TO_STRING)
            JsonPropertyParser.write(context, json, "type", "scroll_by")
            return json
        }
    }

    class ScrollByTemplateParser(private val components: ComponentRegistry) : TemplateParser<JSONObject, ScrollByTemplate> {
        override fun serialize(context: ParsingContext, value: ScrollByTemplate) = writeTemplate(context, value)

        override fun deserialize(context: ParsingContext, template: ScrollByTemplate?, data: JSONObject) = parseTemplate(context, template, data)

        fun parseTemplate(
            context: ParsingContext,
            parent: ScrollByTemplate?,
            json: JSONObject
        ): ScrollByTemplate {
            // The caller's override flag is captured before the context is shadowed below. Without
            // this order, each field read would see the restricted context's flag instead of the
            // caller's.
            val override = context.allowPropertyOverride
            val context = restrictPropertyOverride(context)

            // Each field falls back to the matching field of the parent template, or to nothing
            // when there is no parent. No defaults are applied here; the resolver applies them
            // later.
            return ScrollByTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(context, json, "animated", TYPE_HELPER_BOOLEAN, override, parent?.enabled, ANY_TO_BOOLEAN),

                JsonFieldParser.readFieldWithExpression(context, json, "id", TYPE_HELPER_STRING, override, parent?.color),

                JsonFieldParser.readOptionalFieldWithExpression(context, json, "item_count", TYPE_HELPER_INT, override, parent?.offsetX, NUMBER_TO_INT),

                JsonFieldParser.readOptionalFieldWithExpression(context, json, "offset", TYPE_HELPER_INT, override, parent?.offsetY, NUMBER_TO_INT),

                JsonFieldParser.readOptionalFieldWithExpression(context, json, "overflow", OVERFLOW_TYPE_HELPER, override, parent?.clamp, RangeSpec.OverflowMode.FROM_STRING)
                )
        }

        /**
         * Mirrors write, but emits template fields rather than resolved expressions. This lets a
         * template round-trip through parseTemplate.
         */
        fun writeTemplate(context: ParsingContext, value: ScrollByTemplate): JSONObject {
            val json = JSONObject()

            JsonFieldParser.writeExpressionField(context, json, "animated", value.enabled)
            JsonFieldParser.writeExpressionField(context, json, "id", value.color)
            JsonFieldParser.writeExpressionField(context, json, "item_count", value.offsetX)
            JsonFieldParser.writeExpressionField(context, json, "offset", value.offsetY)
            JsonFieldParser.writeExpressionField(context, json, "overflow", value.clamp, RangeSpec.OverflowMode.TO_STRING)
            JsonPropertyParser.write(context, json, "type", "scroll_by")
            return json
        }
    }

    class ScrollByTemplateResolver(private val components: ComponentRegistry) : TemplateResolver<JSONObject, ScrollByTemplate, RangeSpec> {
        override fun resolve(context: ParsingContext, template: ScrollByTemplate, data: JSONObject) = resolveTemplate(context, template, data)

        /**
         * Each field is resolved from the template together with the instance JSON, using the same
         * converters and defaults as parse. For example, a template without item_count and data
         * without it yields offsetX = 0. Only "id" has no default.
         */
        fun resolveTemplate(context: ParsingContext, template: ScrollByTemplate, json: JSONObject) = RangeSpec(
            JsonFieldResolver.resolveOptionalExpression(context, template.enabled, json, "animated", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN, DEFAULT_ANIMATED) ?: DEFAULT_ANIMATED,
            JsonFieldResolver.resolveExpression(context, template.color, json, "id", TYPE_HELPER_STRING),
            JsonFieldResolver.resolveOptionalExpression(context, template.offsetX, json, "item_count", TYPE_HELPER_INT, NUMBER_TO_INT, DEFAULT_ITEM_COUNT) ?: DEFAULT_ITEM_COUNT,
            JsonFieldResolver.resolveOptionalExpression(context, template.offsetY, json, "offset", TYPE_HELPER_INT, NUMBER_TO_INT, DEFAULT_OFFSET) ?: DEFAULT_OFFSET,
            JsonFieldResolver.resolveOptionalExpression(context, template.clamp, json, "overflow", OVERFLOW_TYPE_HELPER, RangeSpec.OverflowMode.FROM_STRING, DEFAULT_OVERFLOW) ?: DEFAULT_OVERFLOW
        )
    }
}
