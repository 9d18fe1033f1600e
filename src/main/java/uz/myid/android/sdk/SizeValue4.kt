/*
 * Models a size template as one of two variants, Default or Stretch, each wrapping its own
 * template. Parsing, writing to JSON and resolving into a MatchValue are not done here: each is
 * handed to a component taken from builtInParserComponent. The class itself only dispatches on
 * which variant it holds.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class SizeValue4 : JSONSerializable, JsonTemplate<MatchValue> {

    class Default(
        val value: ResolvableTemplate3
    ) : SizeValue4()

    class Stretch(
        val value: StretchTemplate
    ) : SizeValue4()

    /**
     * Returns the lowercase variant tag: "default" for Default and "stretch" for Stretch.
     */
    fun getTypeName(): String = when (this) {
        is Default -> "default"
        is Stretch -> "stretch"
    }

    /**
     * Returns the wrapped template typed as Any?, so callers must cast it themselves.
     */
    val unwrap: Any?
        get() = when (this) {
            is Default -> value
            is Stretch -> value
        }

    companion object {
        /**
         * Adapts parse to a Function2 and leaves isRoot at its default of false.
         */
        val PARSER: Function2<ParsingEnvironment, JSONObject, SizeValue4> = { env, json -> parse(env, it = json) }

        fun parse(env: ParsingEnvironment, isRoot: Boolean = false, it: JSONObject): SizeValue4 {
            val resolverProvider = builtInParserComponent.c4()
            // The provider's value must be a DivSizeParser2, or the cast throws
            // ClassCastException.
            return (resolverProvider.value as DivSizeParser2).deserializeSize(env, it)
        }
    }

    override fun writeToJSON(): JSONObject {
        val resolverProvider = builtInParserComponent.c4()
        return (resolverProvider.value as DivSizeParser2).serializeSize(builtInParsingContext, this)
    }

    /**
     * Passes this template and the raw data to a DivTemplateResolver9, which builds the
     * MatchValue.
     */
    override fun resolve(
        environment: ParsingEnvironment,
        rawData: JSONObject
    ): MatchValue {
        val resolverProvider = builtInParserComponent.d4()
        return (resolverProvider.value as DivTemplateResolver9).resolveTemplate(environment, this, rawData)
    }
}
