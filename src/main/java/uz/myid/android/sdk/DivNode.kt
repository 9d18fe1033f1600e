/*
 * Wraps either a DivText or a DivShadow in one sealed node type so it can be compared, hashed and
 * serialized through the DivKit JSON interfaces. Comparison and both hashes delegate to the
 * wrapped content, and each hash is cached after its first computation. Parsing and JSON output
 * both go through the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class DivNode : JSONSerializable, Hashable {
    class DivTextVariant(val content: DivText) : DivNode()

    /**
     * Despite the variant's name, the wrapped content is a DivShadow.
     */
    class DivContainerVariant(val content: DivShadow) : DivNode()

    private var _hash: Int? = null
    private var _propertiesHash: Int? = null

    /**
     * Returns false for null. If other wraps the other variant, the safe cast gives null and that
     * null is what isEquivalentTo receives. Each side is resolved with its own resolver.
     */
    fun isSameAs(other: DivNode?, expressionResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        val t = this
        return when (t) {
            is DivTextVariant -> t.content.isEquivalentTo(other.unwrap() as? DivText, expressionResolver, otherResolver)
            is DivContainerVariant -> t.content.isEquivalentTo(other.unwrap() as? DivShadow, expressionResolver, otherResolver)
        }
    }

    fun unwrap(): Any = when (val t = this) {
        is DivTextVariant -> t.content
        is DivContainerVariant -> t.content
    }

     /**
      * The result is the variant class's hashCode plus the content hash, with silent Int overflow.
      * The class term keeps the two variants apart when their content hashes match. Null marks
      * "not yet computed", so a result of 0 is cached too.
      */
     override fun hash(): Int {
        _hash?.let { return it }

        var result = 0
        result += this::class.hashCode()
        val t = this
        result += when (t) {
            is DivTextVariant -> t.content.hash()
            is DivContainerVariant -> t.content.hash()
        }
        _hash = result
        return result
    }

     /**
      * Built the same way as hash, but from the content's propertiesHash, and cached separately.
      */
     override fun propertiesHash(): Int {
        _propertiesHash?.let { return it }

        var result = 0
        result += this::class.hashCode()
        val t = this
        result += when (t) {
            is DivTextVariant -> t.content.propertiesHash()
            is DivContainerVariant -> t.content.propertiesHash()
        }
        _propertiesHash = result
        return result
    }

     override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().Y6().value.serializeShape(getBuiltInParsingContext(), this)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, and it forwards to parse.
         */
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> DivNode = { env, it -> parse(env, it) }

        fun parse(env: ParsingEnvironment, json: JSONObject): DivNode =
            getBuiltInParserComponent().Y6().value.parse(env, json)
    }
}
