/*
 * Template that wraps one Field of any type and forwards its two operations to objects taken
 * lazily through builtInParserComponent. writeToJSON passes the built-in parsing context, while
 * resolve passes the caller's environment and data and yields ResolvedField13.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class FieldTemplate13(
    val field: Field<*>
) : JsonTemplate<ResolvedField13>, JSONSerializable {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.h().value.serialize(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedField13 =
        builtInParserComponent.i().value.resolve(env, this, data)

    /**
     * Delegation with a null Field is required before the body runs; the body then throws on every
     * call, so this path never produces an instance.
     */
    constructor(
        env: ParsingEnvironment, parent: FieldTemplate13? = null, topLevel: Boolean = false, json: JSONObject
    ) : this(field = Field.nullField<Any>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        /**
         * Calls the secondary constructor with the given environment and JSON.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate13 = { env, it ->
            FieldTemplate13(env, json = it)
        }
    }
}
