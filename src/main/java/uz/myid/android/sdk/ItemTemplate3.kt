/*
 * Holds four untyped template fields and converts them to an ItemData, or back to JSON, by handing
 * itself to objects fetched from the shared built-in parser component; CREATOR is the factory for
 * building one from a JSONObject.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class ItemTemplate3(
    @JvmField val first: Field<Any>,
    @JvmField val second: Field<Any>,
    @JvmField val third: Field<Any>,
    @JvmField val fourth: Field<Any>,
) : JSONSerializable, JsonTemplate<ItemData> {

    constructor(
        environment: ParsingEnvironment,
        parent: ItemTemplate3? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
        // The four null fields only satisfy the primary constructor, since every call ends here
        // with this exception, including calls made through CREATOR.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ItemData {
        return builtInParserComponent.u2().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.t2().value.serialize(builtInParsingContext, this)
    }

    companion object {

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ItemTemplate3 =
            { env, json -> ItemTemplate3(env, json = json) }
    }
}
