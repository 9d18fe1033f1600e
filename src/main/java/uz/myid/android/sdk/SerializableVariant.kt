/*
 * Sealed wrapper over three Div entity types that lets them be parsed, serialized, compared and
 * hashed as one type. Parsing and writing both use the same deserializer from
 * builtInParserComponent. Comparison and hashing choose a branch by subclass and delegate to the
 * wrapped value. Both hash results are computed on the first call and then cached per instance.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class SerializableVariant : JSONSerializable, Hashable {

    class FirstVariant(val value: DivValueWrapper) : SerializableVariant()
    class SecondVariant(val value: DivJsonEntity) : SerializableVariant()
    class ThirdVariant(val value: DivHashableEntity) : SerializableVariant()

    companion object {

        /**
         * Function-typed handle to parse, exposed as a static field for JVM callers.
         */
        @JvmField
        val PARSER_FUNCTION: (ParsingEnvironment, JSONObject) -> SerializableVariant =
            { environment, obj -> parse(environment, obj) }

        fun parse(environment: ParsingEnvironment, obj: JSONObject): SerializableVariant {
            return builtInParserComponent.E5().value.deserialize(environment, obj)
        }
    }

    /**
     * Returns the wrapped entity as Any, so equalsResolved can read the other side without knowing
     * its subclass.
     */
    val wrappedValue: Any
        get() = when (this) {
            is FirstVariant -> value
            is SecondVariant -> value
            is ThirdVariant -> value
        }

    fun equalsResolved(
        other: SerializableVariant?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false

        // The other side's value is cast to this branch's type with as?, so a different variant
        // gives null to the inner comparison. For example, a FirstVariant compared with a
        // SecondVariant passes null to DivValueWrapper.equalsResolved.
        return when (this) {
            is FirstVariant -> value.equalsResolved(other.wrappedValue as? DivValueWrapper, resolver, otherResolver)
            is SecondVariant -> value.equalsResolved(other.wrappedValue as? DivJsonEntity, resolver, otherResolver)
            is ThirdVariant -> value.equalsResolved(other.wrappedValue as? DivHashableEntity, resolver, otherResolver)
        }
    }

    /**
     * Plain unsynchronized fields where null means the value has not been computed yet.
     */
    private var hashCache: Int? = null
    private var propertiesHashCache: Int? = null

    override fun hash(): Int {
        val cache = hashCache
        if (cache != null) return cache
        // Adding the class hash lets the variant type contribute to the result. The sum wraps on
        // overflow, as Int arithmetic does.
        var result = this::class.hashCode()
        result += when (this) {
            is FirstVariant -> value.hash()
            is SecondVariant -> value.hash()
            is ThirdVariant -> value.hash()
        }
        // After this store, later calls return the cached value even if the wrapped entity's own
        // hash would now differ.
        hashCache = result
        return result
    }

    override fun propertiesHash(): Int {
        val cache = propertiesHashCache
        if (cache != null) return cache
        var result = this::class.hashCode()
        result += when (this) {
            is FirstVariant -> value.propertiesHash()
            is SecondVariant -> value.propertiesHash()
            is ThirdVariant -> value.propertiesHash()
        }
        propertiesHashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.E5().value.serialize(builtInParsingContext, this)
}
