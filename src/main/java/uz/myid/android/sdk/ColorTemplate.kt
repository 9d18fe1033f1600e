/*
 * Holds two untyped Field slots as a JSON template that hands both resolution and serialization to
 * parsers from builtInParserComponent. The JSON-parsing constructor always throws, so working
 * instances come only from the primary constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class ColorTemplate(
    @JvmField val cid: Field<*>,
    @JvmField val sub: Field<*>,
) : JSONSerializable, JsonTemplate<no4> {

    constructor(
        env: ParsingEnvironment,
        parent: ColorTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
    ) {
        // Runs after both fields are set to null fields, so every call through CREATOR ends here
        // in UnsupportedOperationException.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): no4 =
        builtInParserComponent.r().value.a(
            env,
            this,
            data
        )

    /**
     * Uses the shared builtInParsingContext, not an environment from the caller.
     */
    override fun writeToJSON(): JSONObject =
        builtInParserComponent.q().value.b(
            builtInParsingContext,
            this
        )

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ColorTemplate =
            { env, json -> ColorTemplate(env, json = json) }
    }
}
