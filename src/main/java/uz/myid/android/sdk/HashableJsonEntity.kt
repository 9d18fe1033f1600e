/*
 * A Div JSON entity that parses and serializes through the same built-in parser component entry,
 * and remembers its hash after the first call. CREATOR and parse build instances from a
 * ParsingEnvironment and a JSONObject, and writeToJSON turns one back into JSON.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class HashableJsonEntity : JSONSerializable, Hashable {

    /**
     * Only checks that other is non-null; neither resolver is used.
     */
    fun isPresent(other: HashableJsonEntity?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) = other != null

    @JvmField
    var cachedHash: Int? = null

    /**
     * The value depends only on the class, so unless cachedHash was set from outside, every
     * instance returns the same hash.
     */
    override fun hash(): Int = cachedHash ?: run {
        val hash = HashableJsonEntity::class.hashCode()
        cachedHash = hash
        hash
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.G9().value.toJson(builtInParsingContext, this)

    companion object {
        @JvmField
        val CREATOR: ((env: ParsingEnvironment, json: JSONObject) -> HashableJsonEntity) = { env, it -> parse(env, it) }

        fun parse(env: ParsingEnvironment, json: JSONObject): HashableJsonEntity =
            builtInParserComponent.G9().value.parse(env, json)
    }
}
