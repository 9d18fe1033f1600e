/*
 * Holds two unresolved string fields of a DivKit JSON template and passes both resolving and
 * writing to JSON to objects taken from builtInParserComponent.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldsTemplate(
    val firstField: Field<String>,
    val secondField: Field<String>,
) : JSONSerializable, JsonTemplate<ResolvedFieldsTemplate> {

    /**
     * Both fields are first filled with null fields, then this constructor always throws. Any call
     * through TemplateFactory or creator therefore ends in UnsupportedOperationException.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldsTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    object TemplateFactory : Function2<ParsingEnvironment, JSONObject, FieldsTemplate> {
        override fun invoke(env: ParsingEnvironment, json: JSONObject): FieldsTemplate =
            FieldsTemplate(env = env, json = json)
    }

    /**
     * The resolver held by e6() reads this template's fields together with the given json to build
     * the resolved template.
     */
    override fun resolve(
        env: ParsingEnvironment,
        json: JSONObject,
    ): ResolvedFieldsTemplate = builtInParserComponent.e6().value
        .resolve(env, this, json)



    /**
     * The writer held by d6() serializes this template using builtInParsingContext.
     */
    override fun writeToJSON(): JSONObject = builtInParserComponent.d6().value
        .write(builtInParsingContext, this)

    companion object {
        // JvmField exposes creator to Java as a static field, and it points to the same object as
        // TemplateFactory.
        @JvmField
        val creator: Function2<ParsingEnvironment, JSONObject, FieldsTemplate> = TemplateFactory
    }
}
