/*
 * Pairs two untyped Field values as a JSON template that resolves to an ExpressionPair. Both
 * resolving and writing JSON are handed to values taken from builtInParserComponent, each given
 * this template. Instances are meant to be built only through the two-field constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class FieldPairTemplate2 : JSONSerializable, JsonTemplate<ExpressionPair> {

    @JvmField
    val primaryField: Field<*>

    @JvmField
    val secondaryField: Field<*>

    /**
     * Delegates with two null fields and then always throws UnsupportedOperationException, so this
     * path never yields an instance.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldPairTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionPair {
        return builtInParserComponent.U0().value.resolve(env, this@FieldPairTemplate2, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.T0().value.serialize(builtInParsingContext, this@FieldPairTemplate2)
    }

    constructor(primaryField: Field<*>, secondaryField: Field<*>) {
        this.primaryField = primaryField
        this.secondaryField = secondaryField
    }

    companion object {
        /**
         * Passes the JSON as the json argument of the throwing constructor, so invoking CREATOR
         * raises UnsupportedOperationException.
         */
        @JvmField
        val CREATOR = { env: ParsingEnvironment, it: JSONObject ->
            FieldPairTemplate2(env, json = it)
        }
    }
}
