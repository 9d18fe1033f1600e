/*
 * Sealed wrapper whose single case, ValueHolder, carries a TemplateItem, and equality, hashing and
 * unwrapping all delegate to that item. JSON is read and written by the ShapeDrawableParser held
 * by builtInParserComponent.W2(), and CREATOR exposes parsing as a function value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class DivValueBase 
    : JSONSerializable, Hashable {
    // Both caches are filled on first use and never cleared, so they keep the values computed at
    // the first call.
    private var hashCache: Int? = null
    private var propertiesHashCache: Int? = null

    fun matches(other: DivValueBase?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Compares the wrapped items using each side's resolver; if the other side's content is
        // not a TemplateItem, null is passed to isEquivalent.
        return when (this) {
            is ValueHolder -> value.isEquivalent(other.unwrap() as? TemplateItem, resolver, otherResolver)
        }
    }

    fun unwrap(): Any {
        return when (this) {
            is ValueHolder -> value
        }
    }

    override fun hash(): Int {
        hashCache?.let { return it }
        var result = this::class.hashCode()
        // The result is the sum of the class hash and the item's hash, so a class hash of 7 and an
        // item hash of 3 give 10; Int addition wraps on overflow.
        result = result + when (this) {
            is ValueHolder -> value.hash()
        }
        hashCache = result
        return result
    }

    override fun propertiesHash(): Int {
        propertiesHashCache?.let { return it }
        var result = this::class.hashCode()
        result = result + when (this) {
            is ValueHolder -> value.propertiesHash()
        }
        propertiesHashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.W2().value as ShapeDrawableParser).toJson(builtInParsingContext, this)
    }

    class ValueHolder(val value: TemplateItem) : DivValueBase()

    companion object Companion {
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivValueBase = { env, json -> DivValueBase.parse(env, json) }

        fun parse(parsingEnvironment: ParsingEnvironment, json: JSONObject): DivValueBase {
            return (builtInParserComponent.W2().value as ShapeDrawableParser).parse(parsingEnvironment, json)
        }
    }
}
