/*
 * Represents a transition that is either a slide carrying a percentage or an overlap. Parsing,
 * JSON writing and template resolution are all routed through the built-in parser component rather
 * than handled here.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class DivTransition : JSONSerializable, JsonTemplate<DivValue2> {

    /**
     * Slide gives "slide" and Overlap gives "overlap".
     */
    fun getType(): String = when (this) {
        is Slide -> "slide"
        is Overlap -> "overlap"
    }

    class Slide(val value: PercentageEntity) : DivTransition()
    class Overlap(val value: UnusedOverlapValue) : DivTransition()

    companion object {
        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivTransition {
            val component = getBuiltInParserComponent()
            val converter =
                component.t5().value
            // Deserialization is handed entirely to the converter taken from the built-in
            // component.
            return (converter.deserialize(env, json))
        }

        @JvmField
        val PARSER: Function2<ParsingEnvironment, JSONObject, DivTransition> = { env, json -> parse(env, json = json) }
    }

    override fun writeToJSON(): JSONObject = getBuiltInParserComponent().t5().value
        .serialize(getBuiltInParsingContext(), this)
    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivValue2 = getBuiltInParserComponent().u5().value
        .resolve(env, this, data)

    /**
     * Returns the payload of whichever variant this is.
     */
    fun value(): Any = when (this) {
        is Slide -> value
        is Overlap -> value
    }
}
