/*
 * Holds either a SizeValue3 or an ObjectValue behind one sealed type. It can be compared with
 * another MatchValue under two expression resolvers, hashed with cached results, and written to or
 * parsed from JSON through a parser obtained from builtInParserComponent.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class MatchValue : JSONSerializable, Hashable {
    internal class ValueCase(val value: SizeValue3) : MatchValue()
    internal class ObjectCase(val value: ObjectValue) : MatchValue()

    /**
     * A null other gives false. Otherwise the wrapped value is compared with the other's unwrapped
     * value cast to the same kind, so a value of the other kind reaches equalsResolved as null.
     */
    fun matches(other: MatchValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        other ?: return false
        return when (this) {
            is ValueCase -> value.equalsResolved(other.unwrap() as? SizeValue3, resolver, otherResolver)
            is ObjectCase -> value.equalsResolved(other.unwrap() as? ObjectValue, resolver, otherResolver)
        }
    }

    fun unwrap(): Any = when (this) {
        is ValueCase -> value
        is ObjectCase -> value
    }

    private var cachedHash: Int? = null
    override fun hash(): Int {
        val currentHash = cachedHash
        if (currentHash != null) return currentHash
        // Starting from the case's class hash keeps a ValueCase and an ObjectCase apart even when
        // their wrapped values hash alike.
        var result = this::class.hashCode()
        result += when (this) {
            is ValueCase -> value.hash()
            is ObjectCase -> value.hash()
        }
        // The result is cached for the object's lifetime, so a later change inside the wrapped
        // value is not reflected; propertiesHash below follows the same pattern.
        cachedHash = result
        return result
    }

    private var cachedPropertiesHash: Int? = null
    override fun propertiesHash(): Int {
        val currentHash = cachedPropertiesHash
        if (currentHash != null) return currentHash
        var result = this::class.hashCode()
        result += when (this) {
            is ValueCase -> value.propertiesHash()
            is ObjectCase -> value.propertiesHash()
        }
        cachedPropertiesHash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.b4().value.serialize(builtInParsingContext, this)
    }


    companion object {

        fun parse(env: ParsingEnvironment, json: JSONObject): MatchValue =
            builtInParserComponent.b4().value.deserialize(env, json)

        val CREATOR: (ParsingEnvironment, JSONObject) -> MatchValue = { env, json ->
            parse(env, json)
        }
    }


}
