/*
 * Models a JSON expression as one of two sealed variants, a regex source or an expression source.
 * Parsing, serialization and template resolution are all routed to the built-in parser component
 * rather than done here.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class JsonExpression : JSONSerializable, JsonTemplate<ResolvedJsonExpression> {
    /**
     * Maps each variant to the type name used for it; the when is exhaustive because the class is
     * sealed, so a new variant forces a branch here and in unwrap.
     */
    fun typeName(): String {
        return when (this) {
            is JsonExpression.RegexValue -> "regex"
            is JsonExpression.ExpressionValue -> "expression"
        }
    }

    class ExpressionValue(val value: ExpressionSource) : JsonExpression()

    class RegexValue(val value: Source) : JsonExpression()

    companion object {
        val parser = { env: ParsingEnvironment, json: JSONObject ->
            parse(env, json = json)
        }

        fun parse(
            env: ParsingEnvironment,
            topLevel: Boolean = false,
            json: JSONObject
        ): JsonExpression {
            return builtInParserComponent.o4().value.parseCondition(env, json)
        }
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.o4().value.serializeCondition(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject): ResolvedJsonExpression {
        return builtInParserComponent.p4().value.resolveTemplate(env, this, json)
    }

    /**
     * Returns the wrapped source of either variant as Any, so callers must cast it to the type
     * they expect.
     */
    fun unwrap(): Any {
        return when (this) {
            is JsonExpression.RegexValue -> value
            is JsonExpression.ExpressionValue -> value
        }
    }
}
