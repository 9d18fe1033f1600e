/*
 * Wraps a Field of ExpressionTemplate as a JSON template that resolves to ExpressionValue;
 * writeToJSON and resolve pass this object to the values held by builtInParserComponent.z() and
 * A().
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldTemplate(val template: Field<ExpressionTemplate>) : JSONSerializable, JsonTemplate<ExpressionValue> {

    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(Field.nullField(false)) {
        // Always throws once the primary constructor has stored a null field, so CREATOR, which
        // calls this constructor, throws instead of returning a template.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.z().value.serialize(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionValue {
        return builtInParserComponent.A().value.resolve(env, this, data)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate = { parsingEnvironment, jsonObject ->
            FieldTemplate(parsingEnvironment, json = jsonObject)
        }
    }
}
