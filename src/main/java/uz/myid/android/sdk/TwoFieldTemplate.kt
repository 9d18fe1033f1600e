/*
 * JSON template with a long-expression field and a double-expression field. resolve turns the
 * template and the given data into a TwoFieldTemplateValue, and writeToJSON serialises it back.
 * Both go through getBuiltInParserComponent() together with the built-in parsing context.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class TwoFieldTemplate(
    val first: Field<LongExpr>,
    val second: Field<DoubleExpr>
) : JSONSerializable, JsonTemplate<TwoFieldTemplateValue> {

    internal constructor(
        environment: ParsingEnvironment,
        parent: TwoFieldTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        first = Field.nullField(false),
        second = Field.nullField(false)
    ) {
        // This constructor always throws after delegating with null fields, so CREATOR, which
        // calls it, throws on every use. Instances come only from the primary constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): TwoFieldTemplateValue {
        return getBuiltInParserComponent()
            .R9().value
            .resolve(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent()
            .Q9().value
            .write(getBuiltInParsingContext(), this)
    }

    companion object {

        private val CREATOR: (ParsingEnvironment, JSONObject) -> TwoFieldTemplate = { environment: ParsingEnvironment, it: JSONObject ->
            TwoFieldTemplate(environment, json = it)
        }
    }

}
