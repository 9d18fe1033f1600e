/*
 * Converts JSON objects with "height", "image_url" and "width" keys into lk8.d_2 values and
 * kl8.d_2 templates, and back again. A value is either read directly by ImageSizeJsonParser or
 * built in two steps. In the two-step path, ImageSizeTemplateParser first reads a kl8.d_2,
 * possibly on top of a parent template. ImageSizeTemplateResolver then combines that template with
 * JSON into an lk8.d_2. Both value-producing paths fill an absent height or width with the
 * companion's 12 constants, while image_url never gets a fallback.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.ANY_TO_URI
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_URI
import com.yandex.div.internal.parser.URI_TO_STRING
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

/**
 * Has no abstract members and only groups the shared defaults and the three nested converters.
 */
abstract class ImageSizeParsers {

    companion object {
        // Fallback sizes used when "height" or "width" is absent.
        @JvmField
        val defaultHeight = j48(value = Expression.constant(12L))

        /**
         * Built once like defaultHeight, so every parse that omits a width reuses this same
         * instance.
         */
        @JvmField
        val defaultWidth = j48(value = Expression.constant(12L))
    }

    class ImageSizeJsonParser(@JvmField val component: q5d) :
        Parser<JSONObject, lk8.d_2> {
        /**
         * Writes the same three keys that deserialize reads, with sizes going through
         * component.x3() and image_url through URI_TO_STRING.
         */
        override fun serialize(context: ParsingContext, value: lk8.d_2): JSONObject {
            val obj = JSONObject()
            JsonPropertyParser.write(context, obj, "height", value.a_4, component.x3())
            JsonExpressionParser.writeExpression(context, obj, "image_url", value.b, URI_TO_STRING)
            JsonPropertyParser.write(context, obj, "width", value.c, component.x3())
            return obj
        }
        /**
         * An absent height or width makes readOptional yield null, which is replaced by the shared
         * default; image_url has no such fallback.
         */
        override fun deserialize(context: ParsingContext, obj: JSONObject): lk8.d_2 =
            lk8.d_2(
                JsonPropertyParser.readOptional(context, obj, "height", component.x3()) ?:
                    ImageSizeParsers.defaultHeight,
                JsonExpressionParser.readExpression(context, obj, "image_url", TYPE_HELPER_URI, ANY_TO_URI),
                JsonPropertyParser.readOptional(context, obj, "width", component.x3()) ?:
                    ImageSizeParsers.defaultWidth
            )
    }
    class ImageSizeTemplateParser(@JvmField val component: q5d) :
        TemplateParser<JSONObject, kl8.d_2> {
        override fun serialize(context: ParsingContext, value: kl8.d_2): JSONObject {
            val obj = JSONObject()
            JsonFieldParser.writeField(context, obj, "height", value.a_4, component.y3())
            JsonFieldParser.writeExpressionField(context, obj, "image_url", value.b, URI_TO_STRING)
            JsonFieldParser.writeField(context, obj, "width", value.c, component.y3())
            return obj
        }
        /**
         * The caller's allowPropertyOverride is captured before restrictPropertyOverride() builds
         * the context used for the reads, and it is then passed to each read explicitly.
         * data?.a_4, data?.b and data?.c supply the parent template's fields, or null when data is
         * null.
         */
        override fun deserialize(context: ParsingContext, data: kl8.d_2?, obj: JSONObject): kl8.d_2 {
            val allowPropertyOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            return kl8.d_2(
                JsonFieldParser.readOptionalField(
                    restrictedContext, obj, "height", allowPropertyOverride, data?.a_4, component.y3()),
                JsonFieldParser.readFieldWithExpression(restrictedContext, obj, "image_url", TYPE_HELPER_URI, allowPropertyOverride, data?.b, ANY_TO_URI),
                JsonFieldParser.readOptionalField(
                    restrictedContext, obj, "width", allowPropertyOverride, data?.c, component.y3())
            )
        }
    }
    class ImageSizeTemplateResolver(@JvmField val component: q5d) :
        TemplateResolver<JSONObject, kl8.d_2, lk8.d_2> {
        /**
         * Each field combines the template entry with obj, and an unresolved height or width falls
         * back to the defaults, as in ImageSizeJsonParser.deserialize.
         */
        override fun resolve(context: ParsingContext, data: kl8.d_2, obj: JSONObject): lk8.d_2 =
            lk8.d_2(
                JsonFieldResolver.resolveOptional(
                    context, data.a_4, obj, "height", component.z3(), component.x3()) ?:
                    ImageSizeParsers.defaultHeight,
                JsonFieldResolver.resolveExpression(context, data.b, obj, "image_url", TYPE_HELPER_URI, ANY_TO_URI),

                JsonFieldResolver.resolveOptional(
                    context, data.c, obj, "width", component.z3(), component.x3()) ?:
                    ImageSizeParsers.defaultWidth
            )
    }
}
