/*
 * Wraps one of two values, a DivFilterGroup or a RadialGradientData, as a sealed choice. The
 * choice can be compared, hashed and converted to and from JSON. Equality unwraps the other choice
 * and delegates to the wrapped value's isEquivalentTo, using two expression resolvers. Both hashes
 * are computed on first use and then cached. JSON reading and writing go through the built-in
 * parser component's background parse and serialize calls.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class DivChoice : JSONSerializable, Hashable {

    class FirstOption(val value: DivFilterGroup) : DivChoice()
    class SecondOption(val value: RadialGradientData) : DivChoice()

    /**
     * The cached values are never cleared. A wrapped value that changes after its first hash keeps
     * reporting the old number.
     */
    private var hashValue: Int? = null
    private var propertiesHashValue: Int? = null


    fun equalsTo(
        other: DivChoice?,
        expressionResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        // If the other choice holds the other option's type, the safe cast yields null, and that
        // null is what reaches isEquivalentTo.
        return when (this) {
            is FirstOption -> value.isEquivalentTo(
                other.unwrap() as? DivFilterGroup,
                expressionResolver,
                otherResolver
            )

            is SecondOption -> value.isEquivalentTo(
                other.unwrap() as? RadialGradientData,
                expressionResolver,
                otherResolver
            )
        }
    }



    fun unwrap(): Any {
        return when (this) {
            is FirstOption -> value
            is SecondOption -> value
        }
    }

    override fun hash(): Int {
        hashValue?.let { return it }
        // The option's class hash is added to the value's hash. Two options whose values hash
        // equally therefore still differ by their class hashes.
        var result = this::class.hashCode()
        result += when (this) {
            is FirstOption -> value.hash()
            is SecondOption -> value.hash()
        }
        hashValue = result
        return result
    }

    override fun propertiesHash(): Int {
        propertiesHashValue?.let { return it }
        var result = this::class.hashCode()
        result += when (this) {
            is FirstOption -> value.propertiesHash()
            is SecondOption -> value.propertiesHash()
        }
        propertiesHashValue = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        // The choice serializes itself by passing this instance and the built-in parsing context
        // to the component's serializeBackground.
        return getBuiltInParserComponent().j8().value.serializeBackground(context = getBuiltInParsingContext(), value = this)
    }

    companion object {
        /**
         * The field is exposed as a plain static for JVM callers. It only forwards to fromJson.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivChoice = { env, json ->
            fromJson(env, json)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivChoice {
            return getBuiltInParserComponent().j8().value.parseBackground(
                env = env,
                json = json
            )
        }
    }
}
