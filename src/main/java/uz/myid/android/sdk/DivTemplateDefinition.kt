/*
 * Holds a div template as eleven untyped Field slots and plugs it into the library's JSON template
 * contracts. Resolving into a DivEntity and writing back to JSON are both handed to the built-in
 * parser component, so this class keeps no parsing logic of its own. The env/json constructor,
 * which creator calls, never yields an instance because it throws.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

/**
 * Each property is a template Field with a star type argument; the primary constructor only stores
 * them and does no checks.
 */
class DivTemplateDefinition(
    @JvmField val titleField: com.yandex.div.internal.template.Field<*>,
    @JvmField val subtitleField: com.yandex.div.internal.template.Field<*>,
    @JvmField val iconField: com.yandex.div.internal.template.Field<*>,
    @JvmField val colorField: com.yandex.div.internal.template.Field<*>,
    @JvmField val textField: com.yandex.div.internal.template.Field<*>,
    @JvmField val marginField: com.yandex.div.internal.template.Field<*>,
    @JvmField val paddingField: com.yandex.div.internal.template.Field<*>,
    @JvmField val visibilityField: com.yandex.div.internal.template.Field<*>,
    @JvmField val widthField: com.yandex.div.internal.template.Field<*>,
    @JvmField val heightField: com.yandex.div.internal.template.Field<*>,
    @JvmField val actionField: com.yandex.div.internal.template.Field<*>
) : JsonTemplate<DivEntity>, JSONSerializable {

    /**
     * Matches the usual template-parsing signature, but env, parent, topLevel and json are never
     * read: it fills all eleven slots with nullField(false) before the body runs.
     */
    constructor(
        env: ParsingEnvironment,
        parent: DivTemplateDefinition? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        titleField = com.yandex.div.internal.template.Field.nullField(false),
        subtitleField = com.yandex.div.internal.template.Field.nullField(false),
        iconField = com.yandex.div.internal.template.Field.nullField(false),
        colorField = com.yandex.div.internal.template.Field.nullField(false),
        textField = com.yandex.div.internal.template.Field.nullField(false),
        marginField = com.yandex.div.internal.template.Field.nullField(false),
        paddingField = com.yandex.div.internal.template.Field.nullField(false),
        visibilityField = com.yandex.div.internal.template.Field.nullField(false),
        widthField = com.yandex.div.internal.template.Field.nullField(false),
        heightField = com.yandex.div.internal.template.Field.nullField(false),
        actionField = com.yandex.div.internal.template.Field.nullField(false),
    ) {
        // Always thrown, so callers of this constructor, including creator below, get
        // UnsupportedOperationException instead of an object.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes env, this template and the json to resolve on the value fetched from the built-in
     * parser component; the entity comes from there.
     */
    override fun resolve(env: ParsingEnvironment, json: JSONObject): DivEntity =
        getBuiltInParserComponent().C9().value.resolve(env, this, json)

    /**
     * Serializes definition into JSON.
     */
    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().B9().value.write(getBuiltInParsingContext(), this)

    /**
     * Constant expressions shared by all instances: visibility true, value 1, duration 800 and
     * delay 50, the last two in milliseconds by their names.
     */
    companion object {
        val defaultVisible: Expression<Boolean> =
            com.yandex.div.json.expressions.Expression.constant(true)
        val defaultValue: Expression<Long> =
            com.yandex.div.json.expressions.Expression.constant(1L)
        val defaultDurationMillis: Expression<Long> =
            com.yandex.div.json.expressions.Expression.constant(800L)
        val defaultDelayMillis: Expression<Long> =
            com.yandex.div.json.expressions.Expression.constant(50L)

        /**
         * Creates an instance of this definition from passed [ParsingEnvironment] and [JSONObject].
         */
        val creator: Function2<ParsingEnvironment, JSONObject, DivTemplateDefinition> =
            { env, json -> DivTemplateDefinition(env, json = json) }
    }
}
