/*
 * A DivKit-serializable entity that carries no data beyond a cached hash. Both reading and writing
 * go through a parser obtained from the built-in parser component. The companion exposes that
 * parse as a creator function for code that takes a (ParsingEnvironment, JSONObject) factory.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivJsonEntity : JSONSerializable, Hashable {

    private var cachedHash: Int? = null

    /**
     * The value depends only on the class, so every instance hashes alike, and caching it only
     * skips recomputing it.
     */
    override fun hash(): Int {
        cachedHash?.let { return it }
        val result = DivJsonEntity::class.hashCode()
        cachedHash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.m5().value.toJson(builtInParsingContext, this)
    }

    fun isPresent(
        other: DivJsonEntity?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Only whether other is null is checked, and neither resolver is read.
        return other != null
    }

    companion object {
        @JvmField
        val creator: (ParsingEnvironment, JSONObject) -> DivJsonEntity =
            { env, json -> fromJson(env, json) }

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): DivJsonEntity {
            return builtInParserComponent.m5().value.parse(env, json)
        }
    }
}
