/*
 * Models a Div selection group: a boolean condition, a string value and a list of items, where
 * each item has value, text and optional hint expressions. JSON reading and writing go through the
 * built-in parser component, reached via fromJson or the creator lambdas. equalsWithResolvers
 * compares evaluated values, with each side under its own resolver. hash() sums the raw expression
 * hashes and caches the result.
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

class DivSelectionGroup(
  @JvmField val condition: Expression<Boolean>,
  @JvmField val value: Expression<String>,
  @JvmField val items: List<SelectionItem>,
  override val id: String
) : JSONSerializable, Hashable, Identifiable2 {
  /**
   * Two groups bound to different resolvers are equal when their current values match. The first
   * mismatch returns false.
   */
  internal fun equalsWithResolvers(
    otherInstance: DivSelectionGroup?,
    firstResolver: ExpressionResolver,
    secondResolver: ExpressionResolver
  ): Boolean {
    if (otherInstance == null) return false
    if (this.condition.evaluate(firstResolver) != otherInstance.condition.evaluate(secondResolver)) return false
    if (this.value.evaluate(firstResolver) != otherInstance.value.evaluate(secondResolver)) return false
    // Sizes are checked first so the indexed walk below never reads past the end of the other
    // list.
    if (this.items.size != otherInstance.items.size) return false
    items.forEachIndexed { index, selectionItem ->
      if (!selectionItem.equalsWithResolvers(
          otherInstance.items[index], firstResolver, secondResolver)) return false }
    if (this.id != otherInstance.id) return false

    return true
  }

  /**
   * Set by the first hash() call, so later calls skip the item walk.
   */
  private var hashCodeValue: Int? = null
  override fun hash(): Int {
    hashCodeValue?.let { return it }

    // Parts are summed, so overflow just wraps, and reordering the items leaves the hash unchanged
    // even though equalsWithResolvers compares items by position.
    var result = DivSelectionGroup::class.hashCode()
    // Uses the expression objects' own hashCode, not their evaluated values.
    result += this.condition.hashCode()
    result += this.value.hashCode()
    result += this.items.sumOf { it.hash() }
    result += this.id.hashCode()
    hashCodeValue = result
    return result
  }

  override fun writeToJSON(): JSONObject {
    return builtInParserComponent.selectionGroupParser.value.toJson(builtInParsingContext, this)
  }

  companion object {
    @JvmField
    val defaultCondition: Expression<Boolean> = Expression.constant(false)

    @JvmField
    val creator: (env: ParsingEnvironment, it: JSONObject) -> DivSelectionGroup = { env, it ->
      fromJson(env, it)
    }

    fun fromJson(env: ParsingEnvironment, json: JSONObject): DivSelectionGroup {
      return builtInParserComponent.selectionGroupParser.value.fromJson(env, json)
    }
  }

  class SelectionItem(
    @JvmField val value: Expression<String>,
    @JvmField val text: Expression<String>,
    @JvmField val hint: Expression<String>?
  ) : JSONSerializable, Hashable {
    /**
     * Same per-side resolver comparison as the group. Two missing hints count as equal, while one
     * missing and one present differ.
     */
    internal fun equalsWithResolvers(
      otherInstance: SelectionItem?,
      firstResolver: ExpressionResolver,
      secondResolver: ExpressionResolver
    ): Boolean {
      if (otherInstance == null) return false
      if (this.value.evaluate(firstResolver) != otherInstance.value.evaluate(secondResolver)) return false
      if (this.text.evaluate(firstResolver) != otherInstance.text.evaluate(secondResolver)) return false
      if (hint?.evaluate(firstResolver) != otherInstance.hint?.evaluate(secondResolver)) return false

      return true
    }

    private var hashCodeValue: Int? = null
    override fun hash(): Int {
      hashCodeValue?.let { return it }

      var result = SelectionItem::class.hashCode()
      result += this.value.hashCode()
      result += this.text.hashCode()
      // A missing hint adds 0, so the hash comes from the class, value and text alone.
      result += this.hint?.hashCode() ?: 0
      hashCodeValue = result
      return result
    }

    override fun writeToJSON(): JSONObject {
      return builtInParserComponent.selectionItemParser.value.toJson(builtInParsingContext, this)
    }

    companion object {
      @JvmField
      val defaultValue: Expression<String> = Expression.constant("_")

      @JvmField
      val creator: (env: ParsingEnvironment, it: JSONObject) -> SelectionItem = { env, it ->
        fromJson(env, it)
      }

      fun fromJson(env: ParsingEnvironment, json: JSONObject): SelectionItem {
        return builtInParserComponent.selectionItemParser.value.fromJson(env, json)
      }
    }
  }
}
