/*
 * Template for a DivKit regex validator with four expression fields: enabled, name, pattern and
 * variable. resolve turns it into a DivConditionalValue, and writeToJSON serialises it, both
 * through builtInParserComponent, with builtInParsingContext used for writing. The JSON
 * constructor, and so CREATOR, never yields an instance, so usable templates come only from the
 * primary constructor.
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

class RegexValidatorTemplate(
    val enabled: Field<Expression<Boolean>>,
    val name: Field<Expression<String>>,
    val pattern: Field<Expression<String>>,
    val variable: Field<Expression<String>>,
) : JSONSerializable, JsonTemplate<DivConditionalValue> {

    /**
     * Fills every field with a null field to satisfy the primary constructor, then throws
     * unconditionally; the suppression covers its unread parameters.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        env: ParsingEnvironment,
        parent: RegexValidatorTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivConditionalValue {
        return builtInParserComponent.N4().value.resolveTemplate(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.M4().value.toJson(builtInParsingContext, this)
    }

    companion object {

        val DEFAULT_VALUE = Expression.Companion.constant(false)

        /**
         * Calling this with any JSON goes through the throwing constructor and so raises
         * UnsupportedOperationException.
         */
        val CREATOR = { env: ParsingEnvironment, it: JSONObject ->
            RegexValidatorTemplate(env, json = it)
        }
    }
}
