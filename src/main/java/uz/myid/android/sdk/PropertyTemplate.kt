/*
 * Holds name, value and type as string-expression fields. It resolves into a PropertyEntity, and
 * writes itself back to JSON, through objects taken from the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class PropertyTemplate(
    val nameField: Field<Expression<String>>,
    val valueField: Field<Expression<String>>,
    val typeField: Field<Expression<String>>
) : JSONSerializable, JsonTemplate<PropertyEntity> {
    constructor(
        env: ParsingEnvironment,
        parent: PropertyTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        nameField = Field.nullField(false),
        valueField = Field.nullField(false),
        typeField = Field.nullField(false)
    ) {
        // This JSON constructor fills all three fields with null fields and then always throws
        // UnsupportedOperationException, so usable instances come only from the primary
        // constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): PropertyEntity {
        return builtInParserComponent.m1().value.resolve(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.l1().value.serialize(builtInParsingContext, this)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers and points to TemplateCreator.
         */
        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, PropertyTemplate> = TemplateCreator

    }
}
