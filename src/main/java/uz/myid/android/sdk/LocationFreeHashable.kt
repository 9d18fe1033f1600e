/*
 * A value with no properties that the div JSON layer can compare, hash and serialize. Hashing
 * computes a per-class constant once and caches it, and both writing and reading JSON go through
 * the InfinitySizeParser taken from the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class LocationFreeHashable : JSONSerializable, Hashable {
  @JvmField
  var hashCache: Int? = null

  /**
   * Any non-null instance counts as equal, since the type holds no fields to compare; both
   * resolvers go unused.
   */
  fun equals(
    other: LocationFreeHashable?,
    resolver: ExpressionResolver,
    otherResolver: ExpressionResolver,
  ): Boolean = other != null

  override fun hash(): Int {
    hashCache?.let {
      return it
    }
    // With nothing cached, the hash is the class object's hash, so every instance computes the
    // same number.
    val result = LocationFreeHashable::class.hashCode()
    hashCache = result
    return result
  }

  override fun writeToJSON(): JSONObject {
    return (getBuiltInParserComponent().h4().value as InfinitySizeParser)
      .serialize(
        getBuiltInParsingContext(),
        this,
      )
  }

  companion object {
    @JvmField
    val CREATOR: (ParsingEnvironment, JSONObject) -> LocationFreeHashable = { env, json ->
      LocationFreeHashable.fromJson(env, json)
    }

    fun fromJson(env: ParsingEnvironment, json: JSONObject): LocationFreeHashable =
      (getBuiltInParserComponent().h4().value as InfinitySizeParser)
        .deserialize(env, json)
  }
}
