/*
 * A JSON template for ArrayRemoveValueData that has two fields. It hands parsing and serialization
 * to builtInParserComponent. Build usable instances only through the two-field primary
 * constructor. The JSON constructor, and so CREATOR, always throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ItemTemplate(
    @JvmField val primaryField: Field<*>,
    @JvmField val secondaryField: Field<*>,
) : JSONSerializable, JsonTemplate<ArrayRemoveValueData> {
    companion object {
        /**
         * Calling this lambda runs the JSON constructor below, so every call throws
         * UnsupportedOperationException.
         */
        @JvmField
        val CREATOR = { env: ParsingEnvironment, it: JSONObject ->
            ItemTemplate(env, json = it)
        }
    }

    /**
     * The delegation to the primary constructor with two null fields runs first, then the throw.
     * parent and topLevel are never read.
     */
    constructor(
        env: ParsingEnvironment,
        parent: ItemTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(Field.nullField<Any?>(false), Field.nullField<Any?>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes the environment, this template and the raw data to builtInParserComponent, which
     * builds the resolved value.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): ArrayRemoveValueData =
        builtInParserComponent.V().value.a(env, this, data)

    /**
     * Serializes with the built-in parsing context rather than a caller-supplied environment.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.U().value.b(builtInParsingContext, this)
}
