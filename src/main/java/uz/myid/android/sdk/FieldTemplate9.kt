/*
 * Wraps one Field as a JSON template, with no parsing logic of its own: writing to JSON and
 * resolving against data are both delegated to serializers reached through builtInParserComponent.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldTemplate9(
    val field: Field<*>
) : JSONSerializable, JsonTemplate<ResolvedFieldTemplate> {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.t().value.serialize(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedFieldTemplate {
        return builtInParserComponent.u().value.resolve(env, this, data)
    }

    companion object {

        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate9 = { env, json ->
            FieldTemplate9(env, json = json)
        }
    }

    /**
     * It must delegate to the primary constructor, here with a null field, before it can throw
     * UnsupportedOperationException. The env, parent, topLevel and json parameters are never read,
     * hence the suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor (
        env: ParsingEnvironment,
        parent: FieldTemplate9? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }
}
