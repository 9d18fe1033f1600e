/*
 * Holds either a DimensionValue or a NumberExpression in one sealed type, and forwards comparison,
 * hashing and JSON work to the wrapped value or to builtInParserComponent. Each hash adds the
 * variant's class hash to the wrapped value's hash and is stored after the first call, so later
 * calls return the stored number.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class DivValueUnion : JSONSerializable, Hashable {
    class PrimaryVariant(val value: DimensionValue) : DivValueUnion()
    class SecondaryVariant(val value: NumberExpression) : DivValueUnion()

    private var cachedHash: Int? = null
    private var cachedPropertiesHash: Int? = null

    fun isEquivalentTo(
        other: DivValueUnion?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // A null other is never equivalent; otherwise a variant mismatch makes the safe cast pass
        // null to equalsResolved.
        if (other == null) {
            return false
        }

        return when (this) {
            is PrimaryVariant -> value.equalsResolved(other.unwrap() as? DimensionValue, resolver, otherResolver)
            is SecondaryVariant -> value.equalsResolved(other.unwrap() as? NumberExpression, resolver, otherResolver)
        }
    }

    fun unwrap(): Any = when (this) {
        is PrimaryVariant -> value
        is SecondaryVariant -> value
    }

    /**
     * @return hash of the class plus the properties hash of the wrapped value, cached after the first call.
     */
    override fun propertiesHash(): Int {
        cachedPropertiesHash?.let {
            return it
        }
        // Adding the class hash keeps the two variants apart when their wrapped values hash alike.
        val parentHash = this::class.hashCode()
        return (parentHash + when (this) {
            is PrimaryVariant -> value.propertiesHash()
            is SecondaryVariant -> value.propertiesHash()
        }).also {
            cachedPropertiesHash = it
        }
    }

    /**
     * Same caching scheme as propertiesHash, but built on the wrapped value's full hash.
     */
    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        val parentHash = this::class.hashCode()
        return (parentHash + when (this) {
            is PrimaryVariant -> value.hash()
            is SecondaryVariant -> value.hash()
        }).also {
            cachedHash = it
        }
    }

    companion object {
        /**
         * JvmField exposes this lambda as a static field for Java callers; it only forwards to
         * fromJson.
         */
        @JvmField
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivValueUnion =
            builtInParserComponent.W5().value.parsePivot(
                env,
                json
            )
    }

    /**
     * Uses the same builtInParserComponent value as fromJson, with builtInParsingContext as the
     * context.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.W5().value
            .serializePivot(builtInParsingContext, this)
}
