/*
 * A div-kit value with no fields of its own. Reading and writing JSON both go through the built-in
 * parser component's solid-background parser, and its hash depends only on the class.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ParsedHashable : JSONSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Reports presence only: neither resolver is read, so any non-null other returns true.
     */
    fun isPresent(other: ParsedHashable?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null
    }

    override fun hash(): Int {
        // Computed from the class object's hashCode on first call and cached, so it is the same
        // for every instance.
        return cachedHash ?: ParsedHashable::class.hashCode().also { cachedHash = it }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.solidBackgroundJsonParserComponent.value.serializeTemplate(builtInParsingContext, this)
    }

    companion object PARSER {

        fun parse(env: ParsingEnvironment, json: JSONObject): ParsedHashable {
            return builtInParserComponent.solidBackgroundJsonParserComponent.value.parseTemplate(env, json)
        }

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ParsedHashable = { it, json -> parse(it, json) }
    }
}
