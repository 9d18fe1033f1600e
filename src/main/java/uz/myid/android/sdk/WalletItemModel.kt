/*
 * Holds a label and a string expression as a serializable item, reading and writing JSON through a
 * shared built-in parser entry. isEqualTo compares the labels and then the expression values, each
 * resolved with its own resolver. hash() adds the class, label and expression hash codes and
 * caches the sum.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public class WalletItemModel public constructor(
  label: String,
  value: Expression<String>,
) : JSONSerializable, Hashable {
  public val label: String

  public val value: Expression<String>

  private var hash: Int? = null

  init {
    this.label = label
    this.value = value
  }

  public fun isEqualTo(
    other: WalletItemModel?,
    selfResolver: ExpressionResolver,
    otherResolver: ExpressionResolver,
  ): Boolean = when {
    other === null -> false
    label != other.label -> false
    // Values are compared after evaluation, so two different expressions that resolve to the same
    // string count as equal.
    value.evaluate(selfResolver) !=
      other.value.evaluate(otherResolver) -> false
    else -> true
  }

  override fun hash(): Int {
    // The cache is filled on the first call and never cleared, which depends on label and value
    // being read-only.
    hash?.let {
      return it
    }
    return (WalletItemModel::class.hashCode() + label.hashCode() + value.hashCode()).also { hash = it }
  }

  override fun writeToJSON(): JSONObject =
    builtInParserComponent.B().value
      .write(builtInParsingContext, this)

  public companion object {
    @JvmField
    public val CREATOR: Function2<ParsingEnvironment, JSONObject, WalletItemModel> =
        { env, json -> fromJson(env, json) }

    public fun fromJson(env: ParsingEnvironment, json: JSONObject): WalletItemModel =
        builtInParserComponent.B().value
      .parse(env, json)
  }
}
