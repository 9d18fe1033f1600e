/*
 * Wraps a single template Field as a DivKit JSON template that resolves to a StringValue.
 * Resolving and serializing both delegate to objects taken from builtInParserComponent, so this
 * class itself holds no parsing logic.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ResolvableTemplate2(
    @JvmField val templateField: Field<*>
) : JSONSerializable, JsonTemplate<StringValue> {

    /**
     * Delegating to the primary constructor with a null field satisfies Kotlin's rule for
     * secondary constructors. The body then throws, so no instance ever comes back from this
     * constructor, including when it is called through CREATOR.
     */
    constructor(
        env: ParsingEnvironment,
        parent: ResolvableTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Hands this template, the environment and the JSON to the parser component's resolver, which
     * produces the StringValue.
     */
    override fun resolve(env: ParsingEnvironment, json: JSONObject): StringValue =
        builtInParserComponent.S5().value.resolve(env, this, json)

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.R5().value.serialize(builtInParsingContext, this)


    companion object {
        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ResolvableTemplate2> =
            { env, json -> ResolvableTemplate2(env = env, json = json) }
    }
}
