/*
 * A sealed value wrapping either a ResolvedField or a BooleanExpressionValue. Matching, hashing
 * and JSON conversion each branch on the case and delegate to the wrapped value. Both hashes are
 * cached per instance after their first computation. Parsing and encoding go through the same
 * builtInParserComponent.n4() node.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class ComparableValue :
    JSONSerializable,
    Hashable {

    class SecondCase(val value: ResolvedField) : ComparableValue()
    class FirstCase(val value: BooleanExpressionValue) : ComparableValue()

    // Lazily computed hash values, cached after the first call
    private var hashCache: Int? = null
    private var propertiesHashCache: Int? = null

    /**
     * Compares across cases by casting the other side's inner value. If the cases differ, the cast
     * yields null, and the wrapped value's own matches or isSameValue decides the outcome.
     */
    fun matches(
        other: ComparableValue?,
        resolver: ExpressionResolver,
        oldResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        return when (this) {
            is SecondCase -> value.matches(other.innerValue as? ResolvedField, resolver, oldResolver)
            is FirstCase -> value.isSameValue(other.innerValue as? BooleanExpressionValue, resolver, oldResolver)
        }
    }

    val innerValue: Any
        get() = when (this) {
        is SecondCase -> value
        is FirstCase -> value
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        // Adding the class hash separates the two cases even when their inner hashes are equal.
        // The cache is never reset, so a later change to the wrapped value is not reflected.
        return (this::class.hashCode() + when (this) {
            is SecondCase -> value.hash()
            is FirstCase -> value.hash()
        }).also { hashCache = it }
    }

    override fun propertiesHash(): Int {
        propertiesHashCache?.let { return it }
        // Cached separately from hash() under the same scheme, using the wrapped value's
        // propertiesHash.
        return (this::class.hashCode() + when (this) {
            is SecondCase -> value.propertiesHash()
            is FirstCase -> value.propertiesHash()
        }).also { propertiesHashCache = it }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.n4().value.encodeNode(builtInParsingContext, this)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, and it only forwards to parse.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ComparableValue =
            { env, it -> parse(env, it) }

        fun parse(environment: ParsingEnvironment, json: JSONObject):
                ComparableValue {
            return builtInParserComponent.n4().value.parseNode(
                environment,
                json
            )
        }
    }
}
