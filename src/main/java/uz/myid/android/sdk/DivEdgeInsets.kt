/*
 * Holds four edge insets as Long expressions, each defaulting to a constant 0, and hands JSON
 * reading and writing to the built-in div parser component. Comparison and hashing work
 * differently. isEqualTo compares resolved numbers, so two instances can match even when their
 * expressions differ. hash works from the expression objects themselves and caches the first
 * result, which stays valid because all four fields are read-only.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivEdgeInsets(
  @JvmField val left: Expression<Long> = DEFAULT_LEFT,
  @JvmField val top: Expression<Long> = DEFAULT_TOP,
  @JvmField val right: Expression<Long> = DEFAULT_RIGHT,
  @JvmField val bottom: Expression<Long> = DEFAULT_BOTTOM
) : JSONSerializable, Hashable {

  /**
   * Each side is evaluated with its own resolver, in the order left, top, right, bottom, stopping
   * at the first mismatch; a null other is never equal.
   */
  fun isEqualTo(other: DivEdgeInsets?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
    other ?: return false
    return left.evaluate(resolver) == other.left.evaluate(otherResolver) &&
      top.evaluate(resolver) == other.top.evaluate(otherResolver) &&
      right.evaluate(resolver) == other.right.evaluate(otherResolver) &&
      bottom.evaluate(resolver) == other.bottom.evaluate(otherResolver)
  }

  override fun hash(): Int {
    cachedHash?.also { return it }

    // Summing ignores order, so swapping the left and right expressions gives the same hash.
    val result = DivEdgeInsets::class.hashCode() +
      left.hashCode() +
      top.hashCode() +
      right.hashCode() +
      bottom.hashCode()
    cachedHash = result
    return result
  }

  override fun writeToJSON(): JSONObject =
    getBuiltInParserComponent().divEdgeInsetsJsonEntityParser.value.toJson(getBuiltInParsingContext(), this)

  private var cachedHash: Int? = null

  companion object {
    private val DEFAULT_LEFT = Expression.constant(0L)

    private val DEFAULT_TOP = Expression.constant(0L)

    private val DEFAULT_RIGHT = Expression.constant(0L)

    private val DEFAULT_BOTTOM = Expression.constant(0L)

    /**
     * Function-typed factory that delegates to fromJson, for callers that accept a parser lambda.
     */
    val CREATOR: (ParsingEnvironment, JSONObject) -> DivEdgeInsets = { env, it ->
      DivEdgeInsets.fromJson(env, it)
    }

    fun fromJson(env: ParsingEnvironment, json: JSONObject): DivEdgeInsets =
      getBuiltInParserComponent().divEdgeInsetsJsonEntityParser.value.parse(env, json)
  }
}
