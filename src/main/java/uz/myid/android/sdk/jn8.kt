/*
 * Holds five untyped DivKit template fields and delegates both resolving into gn8 and writing back
 * to JSON to the built-in parser component, through the objects returned by M8() and L8().
 * Instances come only from the primary constructor, because the JSON constructor always throws.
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

class jn8(
    @JvmField val a: Field<Any>,
    @JvmField val b: Field<Any>,
    @JvmField val c: Field<Any>,
    @JvmField val d: Field<Any>,
    @JvmField val e: Field<Any>
) : JSONSerializable, JsonTemplate<gn8> {

    /**
     * Fills every field with Field.nullField(false) to satisfy the primary constructor, then
     * throws UnsupportedOperationException unconditionally.
     */
    constructor(
        env: ParsingEnvironment,
        parent: jn8? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject): gn8 {
        return builtInParserComponent.M8().value.resolve(env, this, json)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.L8().value.serialize(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val g = Expression.constant(0.8)

        @JvmField
        val h = Expression.constant(false)

        @JvmField
        val i = Expression.constant(true)

        @JvmField
        val j = j48(value = Expression.constant(1L))

        /**
         * Routes through the JSON constructor, so invoking it throws
         * UnsupportedOperationException.
         */
        @JvmField
        val creator: (ParsingEnvironment, JSONObject) -> jn8 = { env, json -> jn8(env, json = json) }
    }
}
