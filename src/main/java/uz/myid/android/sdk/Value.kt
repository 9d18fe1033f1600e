/*
 * Sealed wrapper holding either a ReferenceHolder or an ExpressionHolder for the div JSON model.
 * matchesValue unwraps the other Value and delegates to the holder's resolver-aware equals. hash
 * and propertiesHash memoise the holder's hash plus the subclass's class hash. JSON reading and
 * writing are delegated to the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class Value : JSONSerializable, Hashable {

    /**
     * Both caches are filled on first call and never cleared here, so later changes inside the
     * held value are not reflected.
     */
    internal var hashCache: Int? = null
    internal var propertiesHashCache: Int? = null

    class ReferenceValue(val value: ReferenceHolder) : Value()
    class ArrayValue(val value: ExpressionHolder) : Value()

    fun matchesValue(
        path: Value?,
        mainResolver: ExpressionResolver,
        additionalResolver: ExpressionResolver
    ): Boolean {
        /**
         * A null argument never matches; a Value of the other subclass unwraps to the wrong type
         * and the safe cast passes null to the holder's equals.
         */
        path ?: return false
        return when (this) {
            is ReferenceValue -> value.equals(
                path.unwrap() as? ReferenceHolder,
                mainResolver,
                additionalResolver
            )

            is ArrayValue -> value.equals(
                path.unwrap() as? ExpressionHolder,
                mainResolver,
                additionalResolver
            )
        }
    }

    fun unwrap(): Any = when (this) {
        is ReferenceValue -> value
        is ArrayValue -> value
    }

    override fun hash(): Int {
        val hashCache = hashCache
        if (hashCache != null) return hashCache

        // Adding this::class.hashCode() makes a ReferenceValue and an ArrayValue with equal inner
        // hashes produce different results.
        val localhash = this::class.hashCode()
            .plus(
                when (this) {
                    is ReferenceValue -> value.hash()
                    is ArrayValue -> value.hash()
                }
            )

        return localhash.also { this.hashCache = it }
    }

    override fun propertiesHash(): Int {
        val propertiesHashCache = propertiesHashCache
        if (propertiesHashCache != null) return propertiesHashCache

        val localHash = this::class.hashCode()
            .plus(
                when (this) {
                    is ReferenceValue -> value.propertiesHash()
                    is ArrayValue -> value.propertiesHash()
                }
            )
        return localHash.also { this.propertiesHashCache = localHash }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.c0().value.serialize(builtInParsingContext, this)
    }

    companion object {
        val PARSER: (ParsingEnvironment, JSONObject) -> Value = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): Value {
            return builtInParserComponent.c0().value.deserialize(env, json)
        }
    }
}
