/*
 * Represents a status item with no fields, serialized through the built-in parser component's
 * entry for this type. isEqualTo treats any non-null instance as equal and ignores both resolvers.
 * hash() is just the class hash code, cached on the first call.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public class WalletItemStatus public constructor() : JSONSerializable, Hashable {
  private var hash: Int? = null

  public fun isEqualTo(
    other: WalletItemStatus?,
    selfResolver: ExpressionResolver,
    otherResolver: ExpressionResolver,
  ): Boolean = when {
    // With no fields to compare, null is the only case that differs.
    other === null -> false
    else -> true
  }

  override fun hash(): Int =
      hash ?:
  WalletItemStatus::class.hashCode().also { hash = it }

  override fun writeToJSON(): JSONObject =
      builtInParserComponent.c9().value
      .write(builtInParsingContext, this)

  public companion object {
    @JvmField
    public val CREATOR: Function2<ParsingEnvironment, JSONObject, WalletItemStatus> =
        { env, json -> fromJson(env, json) }

    public fun fromJson(env: ParsingEnvironment, json: JSONObject): WalletItemStatus =
        builtInParserComponent.c9().value
        .parse(env, json)
  }
}
