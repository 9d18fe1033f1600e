/*
 * A Div template whose resolve and writeToJSON hand off to built-in parser component entries. The
 * JSON-taking constructor throws UnsupportedOperationException, and CREATOR goes through it.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ResolvableTemplate() : JSONSerializable, JsonTemplate<DivJsonEntity> {

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivJsonEntity =
        builtInParserComponent.o5().value.resolve(env, this, data)

    override fun writeToJSON(): JSONObject = builtInParserComponent.n5().value.write(builtInParsingContext, this)

    constructor(env: ParsingEnvironment, parent: ResolvableTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        @JvmField
        val CREATOR: ((env: ParsingEnvironment, json: JSONObject) -> ResolvableTemplate) = { env, it -> ResolvableTemplate(env, json = it) }
    }
}
