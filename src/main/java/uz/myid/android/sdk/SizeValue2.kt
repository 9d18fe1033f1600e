/*
 * Models a size that is either fixed or relative, as a sealed type whose JSON parsing, template
 * resolution and serialization are all handed to the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class SizeValue2 : JSONSerializable, JsonTemplate<SizeValueTemplate> {

    /**
     * Type tag for each variant, either "fixed" or "relative".
     */
    val typeName: String
        get() = when (this) {
            is Fixed -> "fixed"
            is Relative -> "relative"
        }

    /**
     * The wrapped size object of whichever variant this is, typed as Any.
     */
    val unwrap: Any
        get() = when (this) {
            is Fixed -> value
            is Relative -> value
        }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): SizeValueTemplate {
        return builtInParserComponent.t6().value.resolveTemplate(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.s6().value.toJson(builtInParsingContext, this)
    }

    class Fixed(val value: AbsoluteSizeValue) : SizeValue2()

    class Relative(val value: RelativeSizeValue) : SizeValue2()

    companion object {
        @JvmField
        val PARSER: (ParsingEnvironment, JSONObject) -> SizeValue2 = { environment, json ->
            parse(environment, json = json)
        }

        /**
         * Parses with the s6 entry of the built-in parser component, the same entry that
         * writeToJSON uses.
         */
        fun parse(environment: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): SizeValue2 {
            return builtInParserComponent.s6().value.parse(environment, json)
        }
    }
}
