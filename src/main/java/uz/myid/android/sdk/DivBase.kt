/*
 * Div node type whose JSON parsing and writing go through a DivNodeParser taken from
 * builtInParserComponent.ea(). It carries no properties of its own, so its hash depends only on
 * the class, and matches only tests for null.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivBase 
    : JSONSerializable, Hashable {
    // Holds the hash computed on the first call; it is never cleared.
    private var hashCache: Int? = null

    fun matches(other: DivBase?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        return true
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        val result = DivBase::class.hashCode()
        hashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        // Casts the parser held by ea() to DivNodeParser; any other type there throws
        // ClassCastException.
        return (builtInParserComponent.ea().value as DivNodeParser).toJson(builtInParsingContext, this)
    }

    companion object Companion {
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivBase = { env, json -> DivBase.parse(env, json) }

        fun parse(parsingEnvironment: ParsingEnvironment, json: JSONObject): DivBase {
            return (builtInParserComponent.ea().value as DivNodeParser).parse(parsingEnvironment, json)
        }
    }
}
