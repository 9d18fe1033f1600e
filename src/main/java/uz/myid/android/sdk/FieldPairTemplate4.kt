/*
 * Pairs two untyped template fields and hands both resolving and JSON writing to entries of
 * builtInParserComponent, so it holds no parsing logic itself. Usable instances come from the
 * two-field constructor, because the JSON constructor always throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldPairTemplate4 : JSONSerializable, JsonTemplate<DivNestedValue> {

    val primaryField: Field<*>
    val secondaryField: Field<*>

    constructor(
        env: ParsingEnvironment,
        parent: FieldPairTemplate4? = null,
        topLevel: kotlin.Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        // Delegating first to the two-field constructor with null fields is what assigns the vals
        // before the throw; FieldPairTemplateCreator calls this constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    constructor(
        primaryField: Field<*>,
        secondaryField: Field<*>
    ) {
        this.primaryField = primaryField
        this.secondaryField = secondaryField
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivNestedValue {
        // Resolution runs through the A8() entry's resolveFromJson with this template and data;
        // writeToJSON below uses the z8() entry with builtInParsingContext.
        return builtInParserComponent.A8().value.resolveFromJson(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.z8().value.toJson(builtInParsingContext, this)
    }

    companion object {
        val creator: Function2<ParsingEnvironment, JSONObject, FieldPairTemplate4> =
            FieldPairTemplateCreator.INSTANCE
    }
}
