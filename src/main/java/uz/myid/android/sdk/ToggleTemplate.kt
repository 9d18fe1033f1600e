/*
 * Holds the three unresolved expression fields of a toggle template, value, labelId and hint, and
 * leaves JSON writing and resolution to the built-in parser component. resolve combines the
 * template with a data object to produce a ResolvedToggle. The secondary constructor always
 * throws, so Creator and CREATOR, which go through it, never return an instance. Usable templates
 * come only from the primary constructor.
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

class ToggleTemplate(
    value: Field<Expression<Boolean>>,
    labelId: Field<Expression<String>>,
    hint: Field<Expression<String>>
) : JSONSerializable, JsonTemplate<ResolvedToggle> {

    val value: Field<Expression<Boolean>> = value

    val labelId: Field<Expression<String>> = labelId
    val hint: Field<Expression<String>> = hint

    constructor(env: ParsingEnvironment, `toggle-template`: ToggleTemplate? = null, `pass-rawjson`: Boolean = false, `pass-template`: JSONObject) :
        this(Field.Companion.nullField(false), Field.Companion.nullField(false), Field.Companion.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Serialization uses the shared builtInParsingContext; this class writes no keys itself.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent
            .D4()
            .value
            .serialize(builtInParsingContext, this)

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedToggle =
        builtInParserComponent
            .E4()
            .value
            .resolve(env, this, data)

    /**
     * Implements Function2 so the object can be passed wherever an (environment, JSON) to template
     * factory is expected.
     */
    object Creator : LambdaBase(2), Function2<ParsingEnvironment, JSONObject, ToggleTemplate> {
        fun create(env: ParsingEnvironment, json: JSONObject): ToggleTemplate =
            ToggleTemplate(env, null, false, json)
        override fun invoke(p1: ParsingEnvironment, p2: JSONObject): ToggleTemplate =
            create(p1, p2)
    }

    companion object {
        val DEFAULT_VALUE: Expression<Boolean> =
            Expression.Companion.constant(false)

        val CREATOR: Function2<ParsingEnvironment, JSONObject, ToggleTemplate> =
            Creator
    }
}
