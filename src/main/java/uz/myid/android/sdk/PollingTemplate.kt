/*
 * Holds one parsed template field for a DivValueWrapper and hands both resolving from JSON and
 * writing back to JSON to the built-in parser component, passing this template along.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class PollingTemplate(
  field: Field<*>
) : JsonTemplate<DivValueWrapper>, JSONSerializable {
  @JvmField
  val field: Field<*>

  override fun resolve(env: ParsingEnvironment, json: JSONObject): DivValueWrapper = getBuiltInParserComponent().f5().value.resolve(env, this, json)

  override fun writeToJSON(): JSONObject = getBuiltInParserComponent().e5().value.writeToJSON(getBuiltInParsingContext(), this)

  init {
    this.field = field
  }

  companion object {
    /**
     * This creator goes through the secondary constructor, so calling it always throws
     * UnsupportedOperationException.
     */
    @JvmField
    val CREATOR: Function2<ParsingEnvironment, JSONObject, PollingTemplate> = { env: ParsingEnvironment, it: JSONObject -> PollingTemplate(env, null, false, it) }
  }

  /**
   * Delegates a null field to the primary constructor and then always throws, so a working
   * instance can be built only from a Field.
   */
  constructor(env: ParsingEnvironment, parent: PollingTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(Field.nullField<Any?>(false)) {
    throw UnsupportedOperationException("Do not use this constructor directly.")
  }
}
