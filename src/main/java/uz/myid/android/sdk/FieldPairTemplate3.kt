/*
 * A template of two untyped Field values resolves into a FieldPair and writes itself back to JSON.
 * Both steps pass this template to components obtained from the built-in parser component, and
 * instances can only come from the primary constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal class FieldPairTemplate3(
    val first: Field<*>,
    val second: Field<*>
) : JSONSerializable, JsonTemplate<FieldPair> {
    constructor(
        env: ParsingEnvironment,
        parent: FieldPairTemplate3? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        // Every call through this constructor ends here, including calls through CREATOR. The null
        // fields passed above exist only to satisfy the delegation to the primary constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): FieldPair
        = getBuiltInParserComponent().ma().value.resolve(env, this, data)

    override fun writeToJSON(): JSONObject
        = getBuiltInParserComponent().la().value.serialize(getBuiltInParsingContext(), this)

    companion object {

        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> FieldPairTemplate3(env = env, json = json) }
    }
}
