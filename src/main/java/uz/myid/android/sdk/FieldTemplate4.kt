/*
 * Wraps a single Field as a JSON template that turns into a ResolvedField. Both resolving and
 * serializing hand this template to the shared built-in parser component; no parsing happens in
 * the class itself.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class FieldTemplate4(@JvmField val field: Field<*>) : JSONSerializable,
    JsonTemplate<ResolvedField> {

    /**
     * This constructor passes a null Field to the primary constructor and then always throws
     * UnsupportedOperationException, so it never yields an instance. CREATOR calls it, so calling
     * CREATOR ends the same way.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate4? = null,
        field: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any?>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(
        env: ParsingEnvironment,
        data: JSONObject
    ): ResolvedField {
        // The resolver is read through value on builtInParserComponent and gets the environment,
        // this template and the data.
        return builtInParserComponent.fieldTemplateResolver.value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.fieldTemplateParser.value.serialize(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val CREATOR = { env: ParsingEnvironment,
                        json: JSONObject -> FieldTemplate4(env, json = json) }
    }
}
