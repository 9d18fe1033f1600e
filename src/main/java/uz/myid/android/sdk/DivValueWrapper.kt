/*
 * Wraps a CornerRadius so the Div library can handle it as a JSON-serializable, hashable value.
 * Equivalence and hashing go to the wrapped value. Reading and writing JSON both use the one
 * serializer that d5() returns from the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class DivValueWrapper(
    @JvmField val value: CornerRadius
) : JSONSerializable, Hashable {
    /**
     * Holds the hash after the first hash() call, so later calls skip recomputing it.
     */
    private var _hash: Int? = null

    fun isEquivalentTo(
        other: DivValueWrapper?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // A null other is never equivalent; otherwise each side's value is resolved with its own
        // resolver.
        if (other == null) return false
        return this.value.isEquivalentTo(other.value, resolver, otherResolver)
    }

    override fun hash(): Int {
        _hash?.let { return it }

        // Adds the class object's hash to the value's hash.
        val result = DivValueWrapper::class.hashCode() + value.hash()
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.d5().value.serialize(
            builtInParsingContext,
            this,
        )
    }

    companion object {
        fun parse(env: ParsingEnvironment, json: JSONObject): DivValueWrapper {
            return builtInParserComponent.d5().value.deserialize(env, json)
        }

        /**
         * parse as a function value, for callers that take a parser lambda.
         */
        @JvmField
        val parserFunction: (env: ParsingEnvironment, json: JSONObject) -> DivValueWrapper = { env, json ->
            parse(env, json)
        }
    }
}
