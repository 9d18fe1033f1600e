/*
 * A JSON template holding one Field, a_4, whose resolving into fz7 and writing back to JSON are
 * both delegated through builtInParserComponent. The parsing constructor always throws
 * UnsupportedOperationException, so usable instances come only from the Field constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class iz7 : JSONSerializable, JsonTemplate<fz7> {
    @JvmField
    val a_4: Field<*>

    constructor(field : Field<*>) {
        a_4 = field
    }

    constructor(env: ParsingEnvironment, parent: iz7? = null, topLevel: Boolean = false, json: JSONObject) : this(Field.nullField<Any>(false)) {
        // The delegated constructor runs first with a null field, and then this throw rejects the
        // instance.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, template: JSONObject): fz7 {
        return builtInParserComponent.T1().value.a(environment, this, template)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.S1().value.b(builtInParsingContext, this)
    }

    companion object b {
        @JvmField
        val c: (ParsingEnvironment, JSONObject) -> iz7 = {
            env, it -> iz7(env, json = it)
        }
    }
}
