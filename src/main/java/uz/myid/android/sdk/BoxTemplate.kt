/*
 * Holds seven expression fields for paddings, spacing, offset and alignment, and turns them into
 * an EdgeInsets value. resolve and writeToJSON both pass the whole template to objects obtained
 * from builtInParserComponent, so the class keeps no parsing logic of its own. Working instances
 * come only from the primary constructor, because the JSON-based constructor, which CREATOR calls
 * with no parent and topLevel false, ends in an exception.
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

public class BoxTemplate(
    @JvmField public val paddingStart: Field<Expression<Long>>,
    @JvmField public val paddingEnd: Field<Expression<Long>>,
    @JvmField public val paddingTop: Field<Expression<Long>>,
    @JvmField public val paddingBottom: Field<Expression<Long>>,
    @JvmField public val spacing: Field<Expression<Long>>,
    @JvmField public val offset: Field<Expression<Long>>,
    @JvmField public val alignment: Field<Expression<SizeUnit>>,
) : JSONSerializable, JsonTemplate<EdgeInsets> {

    /**
     * Delegates to the primary constructor with seven null fields and then always throws, so this
     * path never returns an instance.
     */
    public constructor(
        env: ParsingEnvironment,
        parent: BoxTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): EdgeInsets {
        // Passes the environment, this template and the raw data to resolveTemplate, which
        // produces the EdgeInsets.
        return builtInParserComponent.b3().value.resolveTemplate(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        // Serialization uses the shared builtInParsingContext rather than a per-call environment.
        return builtInParserComponent.a3().value.toJson(builtInParsingContext, this)
    }

    public companion object {
        /**
         * The four padding defaults are fixed zero expressions; no defaults are declared for
         * spacing or offset.
         */
        @JvmField
        public val DEFAULT_START: Expression<Long> = Expression.constant(0L)

        @JvmField
        public val DEFAULT_END: Expression<Long> = Expression.constant(0L)

        @JvmField
        public val DEFAULT_TOP: Expression<Long> = Expression.constant(0L)

        @JvmField
        public val DEFAULT_BOTTOM: Expression<Long> = Expression.constant(0L)

        @JvmField
        public val DEFAULT_UNIT: Expression<SizeUnit> = Expression.constant(SizeUnit.DP)

        @JvmField
        public val CREATOR: (ParsingEnvironment, JSONObject) -> BoxTemplate = { env, it -> BoxTemplate(env, json = it) }
    }
}
