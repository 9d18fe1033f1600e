/*
 * A function object that builds a PropertyTemplate from a parsing environment and JSON, passing no
 * parent and topLevel false to the JSON constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

internal object TemplateCreator: Function2<ParsingEnvironment, JSONObject, PropertyTemplate> {
    override fun invoke(env: ParsingEnvironment, data: JSONObject): PropertyTemplate {
        return PropertyTemplate(env, parent = null, topLevel = false, json = data)
    }
}
