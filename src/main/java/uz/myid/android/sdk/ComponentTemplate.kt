/*
 * A template with no properties of its own that resolves to EmptyValue; writeToJSON and resolve
 * pass this object to the values held by builtInParserComponent.a9() and b9(), and writeToJSON
 * also passes builtInParsingContext.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ComponentTemplate() : JSONSerializable, JsonTemplate<EmptyValue> {

    constructor(
        env: ParsingEnvironment,
        parent: ComponentTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this() {
        // Always throws, so CREATOR, which calls this constructor, throws too instead of returning
        // a template.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.a9().value.serialize(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): EmptyValue {
        return builtInParserComponent.b9().value.resolve(env, this, data)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> ComponentTemplate = { parsingEnvironment, jsonObject ->
            ComponentTemplate(parsingEnvironment, json = jsonObject)
        }
    }
}
