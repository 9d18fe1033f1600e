// Stand-in for DivKit (not served here): an action of the layout (log id, URL and payload).
package com.yandex.div2

import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

class DivAction(
    val logId: Expression<String>,
    val url: Expression<android.net.Uri>? = null,
    val payload: JSONObject? = null,
) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivAction = DivAction(
            logId = Expression.string(json.getString("log_id")),
            url = json.optString("url", "").takeIf { it.isNotEmpty() }?.let { Expression.uri(it) },
            payload = json.optJSONObject("payload"),
        )

        operator fun invoke(env: ParsingEnvironment, json: JSONObject): DivAction = fromJson(env, json)
    }
}
