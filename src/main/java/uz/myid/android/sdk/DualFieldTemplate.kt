/*
 * Template with two fields, each typed by this template, that turns into a DualField. Both resolve
 * and writeToJSON hand the template to parser objects from builtInParserComponent instead of doing
 * their own JSON work, and CREATOR is the factory hook for parsing from JSON.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DualFieldTemplate(
    @JvmField val firstField: Field<DualFieldTemplate>,
    @JvmField val secondField: Field<DualFieldTemplate>
) : JSONSerializable, JsonTemplate<DualField> {

    // Parsing goes through the built-in parser component, so this entry point always fails.
    constructor(
        env: ParsingEnvironment,
        parent: DualFieldTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): DualField {
        // The parser gets the environment, this template and the raw data, and builds the
        // DualField from them.
        return builtInParserComponent.f().value.createAction(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        // Writing to JSON runs through the built-in parsing context.
        return builtInParserComponent.e().value
            .toJson(builtInParsingContext, this)
    }

    companion object {
        /**
         * CREATOR calls the throwing JSON constructor, so every call to it throws
         * UnsupportedOperationException.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> DualFieldTemplate =
            { env, json -> DualFieldTemplate(env, null, json = json) }
    }
}
