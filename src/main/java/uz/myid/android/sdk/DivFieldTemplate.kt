/*
 * Wraps one template field that holds a Long expression and passes work to parsers from the
 * built-in parser component. resolve combines the template with JSON data to produce a DivField,
 * and writeToJSON serializes the template itself.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivFieldTemplate(
    @JvmField
    val _field: Field<Expression<Long>>
) : JSONSerializable, JsonTemplate<DivField> {

    /**
     * Delegates with a null field and then always throws UnsupportedOperationException. CREATOR
     * calls this constructor, so it reaches the same throw. Working instances come only from the
     * primary constructor.
     */
    constructor(env: ParsingEnvironment, parent: DivFieldTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivField {
        return (getBuiltInParserComponent()
            .O9()
            .value as DivFieldTemplateResolver)
            .resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent()
            .N9()
            .value as DivFieldTemplateJsonParser)
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        @JvmField
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> DivFieldTemplate(
            env,
            json = json
        ) }
    }
}
