/*
 * Holds two optional lists of SetItem plus an expression, with JSON parsing and writing delegated
 * to the built-in parser component, equivalence checks that resolve values, and a cached content
 * hash.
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

internal class ListedExpressionHolder(
  @JvmField val items: List<SetItem>?, @JvmField val otherItems: List<SetItem>?, @JvmField val expression: Expression<*>
) : JSONSerializable, Hashable {

  override fun writeToJSON() = builtInParserComponent.l0().value.b(builtInParsingContext, this)

  @JvmField
  var cachedHash: Int? = null

  /**
   * Both lists must be null together or match in size with pairwise-equivalent items in order; the
   * expressions are then compared by their evaluated values, each under its own resolver.
   */
  fun isEquivalent(other: ListedExpressionHolder?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
    if (other == null) return false
    items?.let { thisItems ->
      val otherItemsCount = other.items?.size ?: return false
      if (thisItems.size != otherItemsCount) return false
      thisItems.forEachIndexed { i, it -> if (!it.isEquivalent(other.items[i], resolver, otherResolver)) return false }
    } ?: other.items?.let { return false }

    otherItems?.let { thisOtherItems ->
      val otherOtherItemsCount = other.otherItems?.size ?: return false
      if (thisOtherItems.size != otherOtherItemsCount) return false
      thisOtherItems.forEachIndexed { i, it -> if (!it.isEquivalent(other.otherItems[i], resolver, otherResolver)) return false }
    } ?: other.otherItems?.let { return false }

    return expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
  }

  override fun hash(): Int {
    cachedHash?.let { return it }
    // Item hashes are summed, so reordering items yields the same hash, and an empty list and a
    // null list both add 0; the result is kept in cachedHash for later calls.
    return (ListedExpressionHolder::class.hashCode() +
        (items?.sumBy { it.hash() } ?: 0) +
        (otherItems?.sumBy { it.hash() } ?: 0) +
        expression.hashCode()).also { cachedHash = it }
  }

  companion object {
    /**
     * Function-value form of parse, for callers that take a parser lambda.
     */
    @JvmField
    val PARSER: (ParsingEnvironment, JSONObject) -> ListedExpressionHolder = { env, json -> parse(env, json) }

    fun parse(env: ParsingEnvironment, json: JSONObject): ListedExpressionHolder =
      builtInParserComponent.l0().value.a(env, json)
  }
}
