/*
 * A value with no fields of its own that can be hashed, written to JSON and read back from JSON.
 * Both JSON directions use the same serializer, taken from builtInParserComponent.l3(), and
 * CREATOR wraps fromJson as a function value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivValue4 : JSONSerializable, Hashable {
    /**
     * This is filled on the first hash() call. The hash depends only on the class, so every
     * instance yields the same value.
     */
    private var hashCache: Int? = null

    /**
     * Both resolvers are ignored. The result is true for any non-null other.
     */
    fun isNotNull(
        other: DivValue4?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean = other != null

    override fun hash(): Int = hashCache ?: run {
        val h = DivValue4::class.hashCode()
        hashCache = h
        h
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.l3().value.toJson(builtInParsingContext, this)

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivValue4 =
            builtInParserComponent.l3().value.fromJson(env, json)

        val CREATOR: (ParsingEnvironment, JSONObject) -> DivValue4 = { env, json -> fromJson(env, json) }
    }
}
