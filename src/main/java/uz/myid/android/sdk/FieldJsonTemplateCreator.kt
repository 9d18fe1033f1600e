/*
 * Adapts the JSON-reading FieldJsonTemplate constructor to a two-argument function, leaving its
 * topLevel and overrideExisting parameters at their defaults.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import kotlin.jvm.functions.Function2
import org.json.JSONObject

internal object FieldJsonTemplateCreator:Function2<ParsingEnvironment, JSONObject, FieldJsonTemplate> {
    override fun invoke(logger: ParsingEnvironment, it: JSONObject): FieldJsonTemplate {
        return FieldJsonTemplate(logger, jsonObject = it)
    }
}
