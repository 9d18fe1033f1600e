/*
 * Acts as a JSON template for DivEntity, resolving it and serializing itself through entries of
 * the built-in parser component. Its parsing constructor always throws, so CREATOR never produces
 * an instance.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class TemplateEntity() : JSONSerializable, JsonTemplate<DivEntity> {

    constructor(
        env: ParsingEnvironment,
        parent: TemplateEntity? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivEntity {
        // Resolution goes through the b0 entry while serialization uses a0, so the two paths rely
        // on separate parser entries.
        return builtInParserComponent.b0().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.a0().value.serialize(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> TemplateEntity =
            { env, json -> TemplateEntity(env, json = json) }
    }
}
