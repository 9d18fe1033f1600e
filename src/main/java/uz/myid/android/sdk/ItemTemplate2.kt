/*
 * A DivKit JSON template for DivValue4 that does no parsing itself: resolve and writeToJSON both
 * hand this instance to entries of the shared built-in parser component. Only the no-argument
 * constructor can build an instance, because the constructor taking an environment and JSON always
 * throws.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.BuiltInParserKt
import org.json.JSONObject

class ItemTemplate2() : JSONSerializable, JsonTemplate<DivValue4> {

    constructor(
        environment: ParsingEnvironment,
        parent: ItemTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The parser component turns this template plus the given JSON into a DivValue4.
     */
    override fun resolve(environment: ParsingEnvironment, json: JSONObject): DivValue4 {
        return BuiltInParserKt.getBuiltInParserComponent().n3()
            .value
            .resolve(
                environment,
                this,
                json
            )
    }

    /**
     * Serializes with the shared built-in parsing context, not with an environment passed in by
     * the caller.
     */
    override fun writeToJSON(): JSONObject {
        return BuiltInParserKt.getBuiltInParserComponent().m3()
            .value
            .writeValue(
                BuiltInParserKt.getBuiltInParsingContext(),
                this
            )
    }

    companion object {
        /**
         * Every call throws UnsupportedOperationException, because this creator goes through the
         * throwing constructor.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ItemTemplate2 = { environment, json ->
            ItemTemplate2(environment = environment, json = json)
        }
    }
}
