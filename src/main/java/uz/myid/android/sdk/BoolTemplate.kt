/*
 * Carries two boolean expression fields as a JSON template that resolves into an ExpressionPair3
 * and writes itself back to JSON. Both operations hand this template to the shared built-in parser
 * component, so the class itself holds only its fields.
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

public class BoolTemplate(
    @JvmField public val primaryField: Field<Expression<Boolean>>,
    @JvmField public val secondaryField: Field<Expression<Boolean>>,
) : JSONSerializable, JsonTemplate<ExpressionPair3> {

    public constructor(
        parsingEnvironment: ParsingEnvironment,
        boolTemplate: BoolTemplate? = null,
        z: Boolean = false,
        jSONObject: JSONObject,
    ) : this(Field.nullField(false), Field.nullField(false)) {
        // Every call to this secondary constructor throws after delegating with two null fields,
        // so usable instances come only from the primary constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(parsingEnvironment: ParsingEnvironment, jSONObject: JSONObject): ExpressionPair3 {
        return builtInParserComponent.L0().value.resolve(parsingEnvironment, this, jSONObject)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.K0().value.serialize(builtInParsingContext, this)
    }

    public companion object {
        /**
         * Shared constant expression that evaluates to true.
         */
        @JvmField
        public val alwaysTrue: Expression<Boolean> = Expression.constant(true)

        @JvmField
        public val PARSER: (ParsingEnvironment, JSONObject) -> BoolTemplate =
            { env, json -> BoolTemplate(env, jSONObject = json) }
    }
}
