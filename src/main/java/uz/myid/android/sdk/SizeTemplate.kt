/*
 * Size template with two variants, a fixed dimension and a relative one, each wrapping its own
 * template. Parsing and JSON writing go through one parser component entry, and resolution into
 * DivSize goes through another. The type and value() members expose the active variant's tag and
 * payload.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class SizeTemplate : JSONSerializable, JsonTemplate<DivSize> {
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.g6().value.serializeSize(builtInParsingContext, this)
    }

    class Fixed(
        val value: DimensionTemplate
    ) : SizeTemplate()

    class Relative(
        val value: ResultTemplate
    ) : SizeTemplate()

    /**
     * Because the class is sealed, both when blocks are exhaustive, so adding a variant fails to
     * compile until it is handled here and in value().
     */
    val type: String
        get() = when (this) {
            is Fixed -> "fixed"
            is Relative -> "relative"
        }

    fun value(): Any = when (this) {
        is Fixed -> value
        is Relative -> value
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivSize {
        return builtInParserComponent.h6().value.resolve(env, this, data)
    }

    companion object {

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> SizeTemplate = { context, variant ->
            parse(context, data = variant)
        }

        fun parse(
            context: ParsingEnvironment,
            variant: Boolean = false,
            data: JSONObject
        ): SizeTemplate = builtInParserComponent.g6().value.parseSize(context, data)

    }
}
