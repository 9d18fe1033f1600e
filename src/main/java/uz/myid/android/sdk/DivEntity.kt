/*
 * A field-less entity wired into the div JSON layer. Parsing and writing both go through the
 * serializer held in builtInParserComponent.Z().value, and hash() returns a fixed per-class value
 * cached after the first call.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivEntity : JSONSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Only checks that other is non-null; neither resolver is used.
     */
    fun isPresent(other: DivEntity?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean = other != null

    override fun hash(): Int {
        val cached = cachedHash
        if (cached != null) return cached

        // With no fields to mix in, every instance hashes to the class's hash code, and the cache
        // only saves recomputing it.
        val hash = DivEntity::class.hashCode()
        cachedHash = hash

        return hash
    }

    companion object {
        /**
         * Function-value form of parse for callers that expect a parser.
         */
        val PARSER: (ParsingEnvironment, JSONObject) -> DivEntity = { environment, json -> parse(environment, json) }

        fun parse(environment: ParsingEnvironment, json: JSONObject): DivEntity {
            return builtInParserComponent.Z().value.a(environment, json)
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.Z().value.b(builtInParsingContext, this)
    }
}
