/*
 * Wraps FieldPairTemplate4's JSON constructor as a function of env and json: invoke forwards to
 * create, and INSTANCE is the shared object the template's companion exposes as creator.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

class FieldPairTemplateCreator : Function2<ParsingEnvironment, JSONObject, FieldPairTemplate4> {

    fun create(
        env: ParsingEnvironment,
        json: JSONObject
    ): FieldPairTemplate4 {
        return FieldPairTemplate4(env, json = json)
    }

    override operator fun invoke(
        env: ParsingEnvironment,
        json: JSONObject
    ): FieldPairTemplate4 {
        return create(env, json)
    }

    companion object {
        val INSTANCE = FieldPairTemplateCreator()
    }
}
