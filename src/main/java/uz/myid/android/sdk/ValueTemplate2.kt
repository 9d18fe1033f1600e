/*
 * Wraps a Field of ArrayValue as a DivKit JSON template. The template resolves to an ArrayValue,
 * and it also writes itself back to JSON, through a resolver and a serializer taken from the
 * built-in parser component. The constructor that takes raw JSON is blocked, so a field must be
 * supplied directly.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class ValueTemplate2(val field: Field<ArrayValue>) : JSONSerializable, JsonTemplate<ArrayValue> {

    constructor(env: ParsingEnvironment, parent: ValueTemplate2? = null, topLevel: Boolean = false, json: JSONObject) : this(field = Field.nullField(false)) {
        // Reached only after the primary constructor has stored a null field, and it always
        // throws.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ArrayValue {
        // Assumes the c() slot holds the ArrayValue resolver; a mismatch raises ClassCastException
        // at this cast.
        return (getBuiltInParserComponent().c().value as ArrayValueTemplateResolver).resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().b().value as ArrayValueTemplateSerializer)
            .serialize(getBuiltInParsingContext(), this)
    }

    private object ValueCreator : Function2<ParsingEnvironment, JSONObject, ValueTemplate2> {
        /**
         * Calls the blocked constructor, so any use of CREATOR ends in
         * UnsupportedOperationException.
         */
        override fun invoke(env: ParsingEnvironment, data: JSONObject) = ValueTemplate2(env, json = data)
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ValueTemplate2> = ValueCreator
    }
}
