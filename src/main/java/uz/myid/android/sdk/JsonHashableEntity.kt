/*
 * Wraps a name and an optional JSONObject as a DivKit entity that can be compared, hashed, written
 * to JSON and parsed back, both through the built-in parser component. The hash is computed once
 * and then cached.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import kotlin.jvm.functions.Function2

import org.json.JSONObject

internal class JsonHashableEntity(
    internal val name: String,
    internal val json: JSONObject?
) : JSONSerializable, Hashable {

    /**
     * Cached result of hash(); null until the first call.
     */
    private var hash: Int? = null

    fun isEquivalentTo(
        other: JsonHashableEntity?,
        thisResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Only name and json are compared; both resolvers are accepted but not consulted.
        if (other == null) return false
        return name == other.name && json == other.json
    }

    override fun hash(): Int {
        var pureHash = hash
        if (pureHash == null) {
            // Sums the class hash, the name hash and the json hash, using 0 when json is null.
            pureHash = JsonHashableEntity::class.hashCode() + name.hashCode() + (json?.hashCode() ?: 0)
            hash = pureHash
        }
        return pureHash
    }

    override fun writeToJSON(): JSONObject {
        val templateParser = builtInParserComponent.c3().value
        val context = builtInParsingContext
        return templateParser.toJson(context, this)
    }

    companion object {

        /**
         * Function form of fromJson, for callers that take a parser function.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, JsonHashableEntity> = {ctx, json -> fromJson(ctx, json)}

        fun fromJson(env: ParsingEnvironment, json: JSONObject): JsonHashableEntity {
            val parser = builtInParserComponent.c3().value
            return parser.parse(env, json)
        }

    }
}
