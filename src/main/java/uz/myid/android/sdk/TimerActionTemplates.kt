/*
 * Maps the timer action between JSON and its tw7 value and vw7 template. TimerActionParser reads
 * and writes a finished tw7 directly, TimerActionTemplateParser builds a vw7 whose fields can fall
 * back to an earlier template, and TimerActionTemplateResolver merges such a template with
 * instance JSON into a tw7. All three handle the same two properties, action and id, and both
 * writers also emit type as timer.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.TYPE_HELPER_STRING
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class TimerActionTemplates {

    companion object {
        /**
         * The helper is built from the first element of tw7.a.values() and an instance check that
         * accepts only tw7.a, and all three classes use it for action.
         */
        val TYPE_HELPER_ACTION = TypeHelper.from(tw7.a.values().first()) { it is tw7.a }
    }

    class TimerActionParser(
        val dependencies: q5d
    ) : Parser<JSONObject, tw7> {
        /**
         * Only action and id are read. A type key in the input is ignored here, even though
         * write() always adds one.
         */
        fun parse(context: ParsingContext, json: JSONObject): tw7 {
            return tw7(
                JsonExpressionParser.readExpression(context, json, "action", TYPE_HELPER_ACTION, tw7.a.d),
                JsonExpressionParser.readExpression(context, json, "id", TYPE_HELPER_STRING)
            )
        }

        fun write(context: ParsingContext, value: tw7): JSONObject {
            val result = JSONObject()
            JsonExpressionParser.writeExpression(context, result, "action", value.a, tw7.a.c)
            JsonExpressionParser.writeExpression(context, result, "id", value.b)
            JsonPropertyParser.write(context, result, "type", "timer")
            return result
        }

        override fun deserialize(context: ParsingContext, data: JSONObject): tw7 = parse(context, data)

        override fun serialize(context: ParsingContext, value: tw7): JSONObject = write(context, value)
    }

    class TimerActionTemplateParser(
        val dependencies: q5d
    ) : TemplateParser<JSONObject, vw7> {
        fun parse(context: ParsingContext, previous: vw7?, json: JSONObject): vw7 {
            // The override flag is taken from the incoming context before
            // restrictPropertyOverride() derives the context used for reading. previous?.a or
            // previous?.b is passed as the fallback and is null when there is no earlier template.
            val env = context.allowPropertyOverride
            val restrictedContext = context.restrictPropertyOverride()
            return vw7(
                JsonFieldParser.readFieldWithExpression(restrictedContext, json, "action", TYPE_HELPER_ACTION, env, previous?.a, tw7.a.d),
                JsonFieldParser.readFieldWithExpression(restrictedContext, json, "id", TYPE_HELPER_STRING, env, previous?.b)
            )
        }

        /**
         * Writes the template's two fields back as expression fields and, like
         * TimerActionParser.write, always adds type timer.
         */
        fun write(context: ParsingContext, value: vw7): JSONObject {
            val result = JSONObject()
            JsonFieldParser.writeExpressionField(context, result, "action", value.a, tw7.a.c)
            JsonFieldParser.writeExpressionField(context, result, "id", value.b)
            JsonPropertyParser.write(context, result, "type", "timer")
            return result
        }

        override fun serialize(context: ParsingContext, value: vw7): JSONObject = write(context, value)

        override fun deserialize(context: ParsingContext, template: vw7?, data: JSONObject): vw7 = parse(context, template, data)
    }


    class TimerActionTemplateResolver(
        val dependencies: q5d
    ) : TemplateResolver<JSONObject, vw7, tw7> {
        /**
         * Each property is resolved from the matching template field together with data under the
         * same key, with action again going through TYPE_HELPER_ACTION.
         */
        fun resolveTemplate(context: ParsingContext, template: vw7, data: JSONObject): tw7 {
            return tw7(
                JsonFieldResolver.resolveExpression(context, template.a, data, "action", TYPE_HELPER_ACTION, tw7.a.d),
                JsonFieldResolver.resolveExpression(context, template.b, data, "id", TYPE_HELPER_STRING)
            )
        }

        override fun resolve(context: ParsingContext, template: vw7, data: JSONObject): tw7 = resolveTemplate(context, template, data)
    }
}
