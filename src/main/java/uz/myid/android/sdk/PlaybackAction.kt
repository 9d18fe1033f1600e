/*
 * Describes a playback command: a mode expression that is start or pause, and a string value
 * expression. Parsing and writing JSON both go through the built-in parser component. The class
 * itself compares actions, hashes them and maps the mode to and from its text.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class PlaybackAction(
    @JvmField
    val mode: Expression<PlaybackMode>,
    @JvmField
    val value: Expression<String>
) : JSONSerializable, Hashable {

    private var hashCache: Int? = null

    /**
     * Each side is evaluated with its own resolver, so different expressions still match when they
     * give the same mode and value. A null other gives false.
     */
    fun isEqualTo(other: PlaybackAction?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean =
        if (other == null) false else this.mode.evaluate(resolver) == other.mode.evaluate(otherResolver) &&
                this.value.evaluate(resolver) == other.value.evaluate(otherResolver)

    /**
     * Computed once and cached. It adds the class hash to the expression hashes rather than to
     * evaluated values, so actions that isEqualTo treats as equal can still hash differently.
     */
    override fun hash(): Int = hashCache ?: (PlaybackAction::class.hashCode() + mode.hashCode() + value.hashCode()).also { hashCache = it }


    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().n1().value.b(getBuiltInParsingContext(), this)
    }

    enum class PlaybackMode(private val value: String) {
        START("start"),
        PAUSE("pause");

        companion object ModeHelper {
            /**
             * Function values for Java callers that wrap toValue and fromString.
             */
            @JvmField
            val modeToString = { mode: PlaybackMode -> toValue(mode) }
            @JvmField
            val modeFromString = { value: String -> fromString(value) }

            /**
             * Matches only the exact texts start and pause. Any other text, including a different
             * letter case, gives null.
             */
            fun fromString(value: String): PlaybackMode? {
                return when(value) {
                    toValue(START) -> START
                    toValue(PAUSE) -> PAUSE
                    else -> null
                }
            }

            fun toValue(value: PlaybackMode): String {
                return value.value
            }
        }
    }

    companion object PlaybackActionParser {
        @JvmField
        val actionFromJson: (ParsingEnvironment, JSONObject) -> PlaybackAction = { env, json -> parse(env, json) }

        fun parse(env: ParsingEnvironment, json: JSONObject): PlaybackAction {
            return getBuiltInParserComponent().n1().value.a(env, json)
        }
    }
}
