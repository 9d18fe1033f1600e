/*
 * A serializable, hashable wrapper around one CornerRadius. Parsing and writing JSON both go
 * through the same entry of the built-in parser component. Equality with another instance is
 * checked after resolving expressions on each side, and the hash is computed once and then cached.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.BuiltInParserKt
import org.json.JSONObject

class SizeValue3(
    @JvmField val size: CornerRadius
) : JSONSerializable, Hashable {

    /**
     * Null until hash() first runs, then returned by every later call.
     */
    @JvmField
    var hashCache: Int? = null

    fun equalsResolved(
        other: SizeValue3?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // False for null; otherwise each size is resolved with its own resolver before they are
        // compared.
        return other != null && size.equalsResolved(other.size, resolver, otherResolver)
    }

    override fun hash(): Int {
        val cached = hashCache
        if (cached != null) return cached
        // Adds the class's hash to the size's, so this differs from the bare size hash.
        val computed = SizeValue3::class.hashCode() + size.hash()
        hashCache = computed
        return computed
    }

    override fun writeToJSON(): JSONObject {
        return BuiltInParserKt.getBuiltInParserComponent().K2()
            .value.writeValue(
                BuiltInParserKt.getBuiltInParsingContext(),
                this
            )
    }

    companion object {
        /**
         * A CornerRadius with only its right value set, to the constant 15.
         */
        @JvmField
        val DEFAULT = CornerRadius(
            right = Expression.constant(15L)
        )

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> SizeValue3 = { environment, json ->
            parse(environment, json)
        }

        /**
         * CREATOR delegates here, so both entry points parse the same way.
         */
        fun parse(environment: ParsingEnvironment, json: JSONObject): SizeValue3 {
            return BuiltInParserKt.getBuiltInParserComponent()
                .K2()
                .value
                .parseValue(environment, json)
        }
    }
}
