/*
 * Wraps a Field of ValueExpression as a DivKit JSON template. Resolving and serializing are both
 * handed to objects taken from the built-in parser component. Usable instances come only from the
 * primary constructor with a ready field, because the JSON-parsing constructor always throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class ResultTemplate(val field: Field<ValueExpression>) : JSONSerializable, JsonTemplate<ValueExpression> {

    constructor(env: ParsingEnvironment, parent: ResultTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(field = Field.nullField(false)) {
        // The delegated this(...) call runs first with a null field, then construction is aborted
        // here.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ValueExpression {
        // The cast assumes this component slot holds the ValueExpression resolver; any other type
        // fails with ClassCastException.
        return (getBuiltInParserComponent().w6().value as ValueExpressionTemplateResolver).resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().v6().value as ValueExpressionTemplateSerializer)
            .serialize(getBuiltInParsingContext(), this)
    }

    private object ResultCreator : Function2<ParsingEnvironment, JSONObject, ResultTemplate> {
        /**
         * Goes through the throwing constructor, so invoking CREATOR always raises
         * UnsupportedOperationException.
         */
        override fun invoke(env: ParsingEnvironment, data: JSONObject) = ResultTemplate(env, json = data)
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ResultTemplate> = ResultCreator
    }
}
