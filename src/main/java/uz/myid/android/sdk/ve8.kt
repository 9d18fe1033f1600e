/*
 * Holds one Double expression and compares, hashes and serializes it. JSON reading and writing
 * both go through builtInParserComponent.u6(), and hash() caches its result in b.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ve8(
    @JvmField val a: Expression<Double>
) : JSONSerializable, Hashable {

    // Cached result of hash()
    private var b: Int? = null

    /**
     * Two instances are equal only when each expression, resolved with its own resolver, gives the
     * same number; a null other gives false.
     */
    fun a(
        other: ve8?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        return a.evaluate(resolver).toDouble() ==
            other.a.evaluate(otherResolver).toDouble()
    }

    override fun hash(): Int {
        b?.let { return it }

        // The hash comes from the class and the expression object, not from its resolved value.
        val hash = ve8::class.hashCode() + a.hashCode()
        b = hash
        return hash
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.u6().value
            .b(builtInParsingContext, this)
    }

    companion object {
        /**
         * Exposes the parser as a function value; it only delegates to a(env, json).
         */
        @JvmField
        val d: Function2<ParsingEnvironment, JSONObject, ve8> =
            { env: ParsingEnvironment, json: JSONObject ->
                a(env, json)
            }

        fun a(
            env: ParsingEnvironment,
            json: JSONObject
        ): ve8 {
            return builtInParserComponent.u6().value
                .a(env, json)
        }
    }
}
