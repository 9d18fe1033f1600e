/*
 * Exposes FieldTemplate12's JSON constructor as a two-argument function, passing no parent and
 * topLevel false; invoke forwards to create.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

internal object FieldTemplateCreator : Function2<ParsingEnvironment, JSONObject, FieldTemplate12> {
  override fun invoke(env: ParsingEnvironment, it: JSONObject): FieldTemplate12 = create(env, it)

  fun create(env: ParsingEnvironment, json: JSONObject): FieldTemplate12 =
      FieldTemplate12(env, null, false, json)
}
