/*
 * Wraps a single Field as a JSON template that resolves to ExpressionValue2. Instances can only
 * come from the Field constructor, since the JSON constructor always ends in an exception. resolve
 * and writeToJSON hand this object to values taken from builtInParserComponent and cast to
 * FieldTemplateResolver and FieldTemplateSerializer; a wrong type there throws ClassCastException.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class FieldTemplate12 : JSONSerializable, JsonTemplate<ExpressionValue2> {
    public val field: Field<*>

    public constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate12? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any?>(false)) {
        // Delegation has already run the Field constructor with a null field, but every call of
        // this constructor ends in UnsupportedOperationException.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    public constructor(field: Field<*>) {
        this.field = field
    }

    public override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionValue2 =
        (builtInParserComponent.q0().value as FieldTemplateResolver).resolve(env, this, data)

    public override fun writeToJSON(): JSONObject =
        (builtInParserComponent.p0().value as FieldTemplateSerializer).serialize(builtInParsingContext, this)

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate12 = FieldTemplateCreator
    }
}
