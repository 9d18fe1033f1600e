/*
 * Sealed template for a size that is one of three kinds, percentage, fixed or wrap_content, each
 * wrapping its own template object. getType and value match on the subclass to give the kind tag
 * and the wrapped template. Resolving into a SerializableVariant, writing to JSON and parsing all
 * go to serializers taken from the built-in parser component, so this class has no parsing logic
 * of its own.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class Size3 : JSONSerializable, JsonTemplate<SerializableVariant> {
    class PercentageSize(val value: FieldTemplate6) : Size3()
    class FixedSize(val value: PollingTemplate) : Size3()
    class WrapContentSize(val value: ResolvableTemplate) : Size3()

    /**
     * The when covers every sealed subclass, so adding a new subclass makes this fail to compile
     * until it gets a tag.
     */
    fun getType(): String {
        return when (this) {
            is PercentageSize -> "percentage"
            is FixedSize -> "fixed"
            is WrapContentSize -> "wrap_content"
        }
    }

    /**
     * Returns the wrapped template typed as Any, so callers must check the subclass or getType
     * before casting.
     */
    fun value(): Any {
        return when (this) {
            is PercentageSize -> this.value
            is FixedSize -> this.value
            is WrapContentSize -> this.value
        }
    }

    /**
     * Hands this template, the environment and the data to the resolver that G5 provides.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): SerializableVariant {
        return getBuiltInParserComponent().G5().value.resolve(env, this, data)
    }

    /**
     * Serializes with F5's serializer in the built-in parsing context, and parse deserializes
     * through F5 as well, so both directions use one component.
     */
    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().F5().value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        /**
         * A static field for Java callers that always calls parse with topLevel set to false.
         */
        @JvmField
        val PARSER = { env: ParsingEnvironment, json: JSONObject ->
            Size3.parse(env, false, json)
        }

        fun parse(environment: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject) = getBuiltInParserComponent().F5().value.deserialize(environment, json)
    }
}
