/*
 * Sealed JSON template for a size, either an infinity template or a fixed template, with each
 * variant only holding its template. Serializing, deserializing and resolving into a SizeValue are
 * all handed to serializers taken from builtInParserComponent, so this type holds no parsing logic
 * itself.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class SizeDefinition : JSONSerializable, JsonTemplate<SizeValue> {
    class Infinity(value: InfinitySizeTemplate) : SizeDefinition() {
        val value = value
    }

    class Fixed(value: FixedSizeTemplate) : SizeDefinition() {
        val value = value
    }

    fun value(): Any {
        return when (this) {
            is Infinity -> this.value
            is Fixed -> this.value
        }
    }

    /**
     * Gives the type tag of each variant. This when and the one in value() are exhaustive over the
     * sealed subclasses, so a new variant needs a branch in both.
     */
    val typeName: String
        get() {
            return when (this) {
                is Infinity -> "infinity"
                is Fixed -> "fixed"
            }
        }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.w2().value.serialize(
            builtInParsingContext, this
        )
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): SizeValue {
        return builtInParserComponent.x2().value
            .resolve(env, this, data)
    }

    companion object {
        /**
         * Lets callers pass construction as a function value; it forwards to invoke with topLevel
         * left at false.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> SizeDefinition =
            { env, json -> invoke(env, json = json) }

        operator fun invoke(
            env: ParsingEnvironment,
            topLevel: Boolean = false,
            json: JSONObject
        ): SizeDefinition {
            return builtInParserComponent.w2().value
                .deserialize(env, json)
        }
    }

}
