/*
 * Adapts FieldTemplate3's JSON constructor to a two-argument function for RESOLVER, leaving its
 * other parameters at defaults.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

object FromJsonFactory : Function2<ParsingEnvironment, JSONObject, FieldTemplate3> {
    override fun invoke(
        env: ParsingEnvironment,
        json: JSONObject
    ): FieldTemplate3 {
        return FieldTemplate3(
            env = env,
            json = json
        )
    }
}
