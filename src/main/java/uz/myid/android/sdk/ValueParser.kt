package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

/**
 * A function object that adapts TemplateValue2.parse to the (ParsingEnvironment, JSONObject)
 * signature. A single shared instance serves as TemplateValue2.parser.
 */
internal class ValueParser : (ParsingEnvironment, JSONObject) -> TemplateValue2 {

    override fun invoke(environment: ParsingEnvironment, json: JSONObject): TemplateValue2 {
        // topLevel keeps its default of false, so only the environment and the JSON are passed.
        return TemplateValue2.parse(environment, json = json)
    }

    companion object {
        val instance = ValueParser()
    }
}
