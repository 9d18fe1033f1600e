/*
 * A JSON transition template that is either a transition set or a change-bounds animation, with
 * type and value exposing its discriminator and payload. Resolving, serializing and parsing all
 * delegate to parsers taken from builtInParserComponent, so the class holds no JSON logic of its
 * own.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class Transition : JSONSerializable,
    JsonTemplate<ResolvedTransition> {

    class TransitionSet(val transitionSet: FieldTemplate5) : Transition()
    class Change(val changeBounds: AnimationTemplate) : Transition()

    /**
     * The strings are the JSON type tags: "set" for TransitionSet and "change_bounds" for Change.
     * The when expression covers both sealed subclasses.
     */
    val type: String
        get() = when (this) {
            is TransitionSet -> "set"
            is Change -> "change_bounds"
        }

    val value: Any
        get() = when (this) {
            is TransitionSet -> transitionSet
            is Change -> changeBounds
        }

    override fun resolve(env: ParsingEnvironment, rawData: JSONObject): ResolvedTransition {
        val parser = builtInParserComponent.W1().value
        return parser.resolve(env, this, rawData)
    }

    override fun writeToJSON(): JSONObject {
        val writeToJson = builtInParserComponent.V1()
        return writeToJson.value.serialize(builtInParsingContext, this)
    }

    companion object {

        /**
         * Adapts parse into a function value that always passes topLevel as false.
         */
        val PARSER: (ParsingEnvironment, JSONObject) -> Transition = { env, json -> parse(env, json = json) }

        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): Transition {
            val value = builtInParserComponent.V1()
            return value.value.deserialize(env, json)
        }
    }

}
