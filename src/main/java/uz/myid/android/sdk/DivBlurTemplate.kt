/*
 * JSON template for DivBlur whose resolving and serializing are both handed to parsers taken from
 * the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal class DivBlurTemplate() : JSONSerializable, JsonTemplate<DivBlur> {
    /**
     * Always throws UnsupportedOperationException before any of its arguments are used.
     */
    constructor(
        env: ParsingEnvironment,
        parent: DivBlurTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivBlur {
        // Hands env, this template and the data object to resolve on the value of Q7, and returns
        // the DivBlur it yields.
        return getBuiltInParserComponent().Q7().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        // Serializes through the value of P7 using the built-in parsing context, not an
        // environment from the caller.
        return getBuiltInParserComponent().P7().value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        private val CREATOR = { env: ParsingEnvironment, it: JSONObject ->
            DivBlurTemplate(env, json = it)
        }
    }
}
