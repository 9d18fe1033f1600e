/*
 * Template that holds one Field and hands both its JSON serialization and its resolution into a
 * ResolvedBoolean to objects taken lazily through builtInParserComponent. Writing always uses the
 * shared builtInParsingContext, while resolving uses the caller's environment and data. Instances
 * come from the primary constructor, because the parsing-style constructor only throws.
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

class BooleanTemplate(
    val field: Field
) : JsonTemplate, JSONSerializable {

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.F8().value.serialize(builtInParsingContext, this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedBoolean =
        builtInParserComponent.G8().value.resolve(env, this, data)

    /**
     * Kotlin requires this constructor to delegate to the primary one, so a null field is passed
     * first; the body then throws UnsupportedOperationException on every call.
     */
    constructor(
        env: ParsingEnvironment, parent: BooleanTemplate? = null, topLevel: Boolean = false, json: JSONObject
    ) : this(field = Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> BooleanTemplate = { env, it ->
            BooleanTemplate(env, json = it)
        }

        /**
         * Shared constant expression that always evaluates to true.
         */
        val DEFAULT_VALUE: Expression<Boolean> = Expression.constant(true)
    }
}
