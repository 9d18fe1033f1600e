/*
 * Serves as the creation function behind FieldTemplate11.CREATOR, passing the environment and JSON
 * to FieldTemplate11's parsing constructor with parent and topLevel left at their defaults.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

internal object TemplateCreator: (ParsingEnvironment, JSONObject) -> FieldTemplate11 {

        fun create(env: ParsingEnvironment, json: JSONObject): FieldTemplate11 {
        return FieldTemplate11(env, json = json)
        }

override fun invoke(env: ParsingEnvironment, json: JSONObject): FieldTemplate11 {
        return create(env = env, json = json)
        }
        }
