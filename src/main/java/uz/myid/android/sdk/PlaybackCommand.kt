/*
 * Models a playback command as two expressions: an action and a key. Reading from JSON and writing
 * to JSON both go through the parser held by builtInParserComponent.e1(); CREATOR and fromJson are
 * the ways in. equals compares the values the expressions resolve to, while hash works on the
 * expression objects themselves and caches its result.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class PlaybackCommand(
    @JvmField
    val action: Expression<PlaybackAction>,
    @JvmField
    val key: Expression<String>,
) : JSONSerializable, Hashable {
    /**
     * Stays null until the first call to hash(); after that the stored value is returned.
     */
    private var hash: Int? = null

    fun equals(other: PlaybackCommand?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        // Values are compared after evaluation, so commands built from different expressions are
        // equal if each resolves to the same action and key.
        return action.evaluate(resolver) == other.action.evaluate(otherResolver) &&
            key.evaluate(resolver) == other.key.evaluate(otherResolver)
    }

    override fun hash(): Int {
        hash?.let { return it }
        // Adds the class hash to the hashCodes of the two expression objects, not their evaluated
        // values.
        val result = PlaybackCommand::class.hashCode() + action.hashCode() + key.hashCode()
        hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.e1().value.write(builtInParsingContext, this)
    }

    /**
     * Each constant holds the exact string used for it in JSON.
     */
    enum class PlaybackAction(
        private val value: String,
    ) {
        START("start"),
        STOP("stop"),
        PAUSE("pause"),
        RESUME("resume"),
        CANCEL("cancel"),
        RESET("reset");

        companion object {
            @JvmField
            val TO_STRING: (PlaybackAction) -> String = { value -> toString(value) }

            @JvmField
            val FROM_STRING: (String) -> PlaybackAction? = { value -> fromString(value) }

            fun toString(obj: PlaybackAction): String = obj.value

            /**
             * Matching is exact and case-sensitive: "start" gives START, but "Start" or an unknown
             * string gives null.
             */
            fun fromString(value: String): PlaybackAction? {
                if (value == START.value) return START
                if (value == STOP.value) return STOP
                if (value == PAUSE.value) return PAUSE
                if (value == RESUME.value) return RESUME
                if (value == CANCEL.value) return CANCEL
                if (value == RESET.value) return RESET
                return null
            }
        }
    }

    companion object {
        /**
         * Delegates to fromJson.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> PlaybackCommand = { env, json -> fromJson(env, json) }

        @JvmName(name = "fromJson")
        fun fromJson(environment: ParsingEnvironment, json: JSONObject): PlaybackCommand {
            val parser = builtInParserComponent.e1().value
            return parser.parse(environment, json)
        }
    }
}
