/*
 * Converts between JSON objects and a Corners value made of four optional integer expressions
 * stored under the keys bottom-left, bottom-right, top-left and top-right. CornersParser reads and
 * writes Corners directly. CornersTemplateParser reads and writes a CornersTemplate whose fields
 * may fall back to those of an earlier template. CornersTemplateResolver combines a
 * CornersTemplate with JSON data to produce the final Corners. All three use the shared companion
 * validators, so each corner value must be non-negative on every path, and the key strings must
 * match in every reader and writer for a round trip to work.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.TYPE_HELPER_INT
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

/**
 * Holds the three converters and the validators they share, and has no state of its own.
 */
public abstract class CornersParsers {
    public class CornersParser(
        val parent: ComponentRegistry?,
    ) : Parser<JSONObject, Corners> {
        /**
         * Each key goes through the optional reader, so the key may be absent; a present value is
         * converted with NUMBER_TO_INT and checked by that corner's validator.
         */
        override fun deserialize(context: ParsingContext, data: JSONObject): Corners =
            Corners(
                bottomLeft = JsonExpressionParser.readOptionalExpression(
                    context,
                    data,
                    "bottom-left",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    bottomLeftValidator
                ),
                bottomRight = JsonExpressionParser.readOptionalExpression(
                    context,
                    data,
                    "bottom-right",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    bottomRightValidator
                ),
                topLeft = JsonExpressionParser.readOptionalExpression(
                    context,
                    data,
                    "top-left",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    topLeftValidator
                ),
                topRight = JsonExpressionParser.readOptionalExpression(
                    context,
                    data,
                    "top-right",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    topRightValidator
                )
            )

        /**
         * Writes the same four keys that deserialize reads, so its output can be read back by
         * deserialize.
         */
        override fun serialize(context: ParsingContext, value: Corners): JSONObject {
            val data = JSONObject()
            JsonExpressionParser.writeExpression(context, data, "bottom-left", value.bottomLeft)
            JsonExpressionParser.writeExpression(context, data, "bottom-right", value.bottomRight)
            JsonExpressionParser.writeExpression(context, data, "top-left", value.topLeft)
            JsonExpressionParser.writeExpression(context, data, "top-right", value.topRight)
            return data
        }
    }

    public class CornersTemplateParser(
        val parent: ComponentRegistry?
    ) : TemplateParser<JSONObject, CornersTemplate> {
        /**
         * The template argument supplies fallback fields, and the safe calls below pass null
         * fallbacks when there is no template.
         */
        override fun deserialize(
            context: ParsingContext,
            template: CornersTemplate?,
            data: JSONObject
        ): CornersTemplate {
            // The caller's flag is read from the original context before restrictPropertyOverride
            // derives a new one, and it is passed explicitly to each read, while the reads receive
            // the restricted context.
            val allowPropertyOverride = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            return CornersTemplate(
                bottomLeft = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext,
                    data,
                    "bottom-left",
                    TYPE_HELPER_INT,
                    allowPropertyOverride,
                    template?.bottomLeft,
                    NUMBER_TO_INT,
                    bottomLeftValidator
                ),
                bottomRight = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext,
                    data,
                    "bottom-right",
                    TYPE_HELPER_INT,
                    allowPropertyOverride,
                    template?.bottomRight,
                    NUMBER_TO_INT,
                    bottomRightValidator
                ),
                topLeft = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext,
                    data,
                    "top-left",
                    TYPE_HELPER_INT,
                    allowPropertyOverride,
                    template?.topLeft,
                    NUMBER_TO_INT,
                    topLeftValidator
                ),
                topRight = JsonFieldParser.readOptionalFieldWithExpression(
                    restrictedContext,
                    data,
                    "top-right",
                    TYPE_HELPER_INT,
                    allowPropertyOverride,
                    template?.topRight,
                    NUMBER_TO_INT,
                    topRightValidator
                )
            )
        }

        /**
         * Writes field wrappers rather than plain expressions, mirroring the
         * readOptionalFieldWithExpression calls in deserialize.
         */
        override fun serialize(context: ParsingContext, value: CornersTemplate): JSONObject {
            val data = JSONObject()
            JsonFieldParser.writeExpressionField(context, data, "bottom-left", value.bottomLeft)
            JsonFieldParser.writeExpressionField(context, data, "bottom-right", value.bottomRight)
            JsonFieldParser.writeExpressionField(context, data, "top-left", value.topLeft)
            JsonFieldParser.writeExpressionField(context, data, "top-right", value.topRight)
            return data
        }
    }

    public class CornersTemplateResolver(
        val parent: ComponentRegistry?
    ) : TemplateResolver<JSONObject, CornersTemplate, Corners> {
        /**
         * Each corner is resolved from the template field together with the data under the same
         * key, and the result is checked with the same validator the other two converters use.
         */
        override fun resolve(
            context: ParsingContext,
            template: CornersTemplate,
            data: JSONObject
        ): Corners {
            return Corners(
                bottomLeft = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.bottomLeft,
                    data,
                    "bottom-left",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    bottomLeftValidator
                ),
                bottomRight = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.bottomRight,
                    data,
                    "bottom-right",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    bottomRightValidator
                ),
                topLeft = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.topLeft,
                    data,
                    "top-left",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    topLeftValidator
                ),
                topRight = JsonFieldResolver.resolveOptionalExpression(
                    context,
                    template.topRight,
                    data,
                    "top-right",
                    TYPE_HELPER_INT,
                    NUMBER_TO_INT,
                    topRightValidator
                )
            )
        }
    }

    /**
     * The four validators are identical checks against zero: -1 fails, while 0 and 12 pass.
     */
    companion object {
        val bottomLeftValidator = ValueValidator<Long> { it >= 0 }
        val topLeftValidator = ValueValidator<Long> { it >= 0 }
        val bottomRightValidator = ValueValidator<Long> { it >= 0 }
        val topRightValidator = ValueValidator<Long> { it >= 0 }
    }
}
