/*
 * Works like ColorTemplate but with three Field slots that resolve to po8 through the h9 and g9
 * parser entries. Its parsing constructor, and so CREATOR, also always throws
 * UnsupportedOperationException.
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

class FieldTripleTemplate(
    @JvmField val first: Field<*>,
    @JvmField val second: Field<*>,
    @JvmField val third: Field<*>,
) : JSONSerializable, JsonTemplate<po8> {

    constructor(
        env: ParsingEnvironment,
        parent: FieldTripleTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The env given here is passed on to the parser, while writeToJSON ignores it and uses
     * builtInParsingContext.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): po8 =
        builtInParserComponent.h9().value.a(
            env,
            this,
            data
        )

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.g9().value.b(
            builtInParsingContext,
            this
        )

    companion object {
        // The two defaults are equal in content but separate objects, each wrapping the constant
        // expression 50.0 in pd8 and then id8.d, so an identity check between them is false.
        @JvmField
        val DEFAULT_NUMBER_A: id8.d = id8.d(pd8(Expression.constant(50.0)))

        @JvmField
        val DEFAULT_NUMBER_B: id8.d = id8.d(pd8(Expression.constant(50.0)))

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTripleTemplate =
            { env, json -> FieldTripleTemplate(env, json = json) }
    }
}
