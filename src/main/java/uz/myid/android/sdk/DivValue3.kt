/*
 * Serializes a value type through the shared built-in parser component, both in writeToJSON and in
 * the companion's parse and CREATOR entry points. Equality by isValid checks only that the other
 * value is non-null.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import kotlin.jvm.internal.Reflection
import org.json.JSONObject

class DivValue3 : JSONSerializable, Hashable {
    private var cachedHash: Int? = null

    fun isValid(other: DivValue3?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null
    }

    override fun hash(): Int {
        // The hash comes from the class object alone, so every instance gets the same value; it is
        // computed once and cached.
        return cachedHash ?: Reflection.getOrCreateKotlinClass(DivValue3::class.java).hashCode().also {
            cachedHash = it
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.I7().value.toJson(builtInParsingContext, this)
    }

    companion object Parser2 {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivValue3 = { environment, json -> parse(environment, json) }

        fun parse(environment: ParsingEnvironment, json: JSONObject): DivValue3 {
            return builtInParserComponent.I7().value.parse(environment, json)
        }
    }
}
