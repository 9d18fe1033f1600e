/*
 * Wraps one Field as a template that is written to JSON through the parser component's u7 entry
 * and resolved against JSON data into an fi8 through its v7 entry, passing this template along
 * each time.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal class FieldTemplate7(
    val field: Field<Any>
) : JSONSerializable, JsonTemplate<fi8> {

    /**
     * This JSON constructor always throws UnsupportedOperationException after delegating with a
     * null field, so CREATOR fails as well and instances come only from the primary constructor.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate7? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun writeToJSON(): JSONObject = getBuiltInParserComponent().u7().value.b(
        getBuiltInParsingContext(),
        this
    )

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate7 = { env, json ->
            FieldTemplate7(env = env, json = json)
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): fi8 =
        getBuiltInParserComponent().v7().value.a(
            env,
            this,
            data
        )
}
