/*
 * Describes an action that carries a URL, parsed from and written to JSON by the DivKit built-in
 * parser component. Its private fields are exposed through the ActionTemplate members under
 * different names. isEquivalent compares two instances by their evaluated expression values, while
 * hash combines the expressions themselves and caches the result.
 */
package uz.myid.android.sdk

import android.net.Uri

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

public class UrlAction(

  public override val accessibility: Border?,

  private val enabled: Expression<Boolean>,

  private val preview: Expression<String>,

  private val duration: Expression<Long>,

  private val extensions: JSONObject?,

  private val poster: Expression<Uri>?,

  private val mimeType: String?,
  private val transition: Action?,

  private val url: Expression<Uri>?,

  @JvmField
  public val width: Expression<Long>,

  @JvmField
  public val height: Expression<Long>
) : JSONSerializable, Hashable, ActionTemplate {

  /**
   * Filled on the first hash call and returned on later calls. All fields are val, so the value is
   * not recomputed.
   */
  private var hashCache: Int? = null

  /**
   * The ActionTemplate members below return constructor fields under other names: transition,
   * enabled, preview, duration, poster, mimeType, extensions and url.
   */
  public override val typedAction: Action? get() = transition

  public override fun isEnabled(): Expression<Boolean> = enabled

  public override fun getTarget(): Expression<String> = preview

  public override val payload: Expression<Long> get() = duration

  public override val requestId: Expression<Uri>? get() = poster

  public override val headers: String? get() = mimeType

  public override fun toJson(): JSONObject? = extensions

  public override fun getUrl(): Expression<Uri>? = url

  /**
   * Compares the evaluated values of both actions, each evaluated with its own resolver.
   */
  public fun isEquivalent(
    other: UrlAction?,
    resolver: ExpressionResolver,
    otherResolver: ExpressionResolver
  ): Boolean {
    // A null other is never equivalent.
    if (other == null) return false

    // Nullable accessibility and typedAction match when both are null. Otherwise this action's own
    // value decides the comparison, so a null own value against a non-null other fails.
    return (accessibility?.isEqualTo(other.accessibility, resolver, otherResolver)
        ?: (other.accessibility == null)) &&
            isEnabled().evaluate(resolver) == other.isEnabled().evaluate(otherResolver) &&
            getTarget().evaluate(resolver) == other.getTarget().evaluate(otherResolver) &&
            payload.evaluate(resolver) == other.payload.evaluate(otherResolver) &&
            toJson() == other.toJson() &&
            requestId?.evaluate(resolver) == other.requestId?.evaluate(otherResolver) &&
            headers == other.headers &&
            (typedAction?.isSameAs(other.typedAction, resolver, otherResolver)
        ?: (other.typedAction == null)) &&
            getUrl()?.evaluate(resolver) == other.getUrl()?.evaluate(otherResolver) &&
            width.evaluate(resolver) == other.width.evaluate(otherResolver) &&
            height.evaluate(resolver) == other.height.evaluate(otherResolver)
  }

  public override fun hash(): Int {
    val cache = hashCache
    if (cache != null) {
      return cache
    }

    // Sums the class hash with each part's hash, using 0 for null parts. Expressions contribute
    // their own hashCode rather than their evaluated values, so two equivalent actions may hash
    // differently.
    var i1 =
        UrlAction::class.hashCode() +
            (accessibility?.hash() ?: 0) +
            isEnabled().hashCode() +
            getTarget().hashCode() +
            payload.hashCode() +
            (toJson()?.hashCode() ?: 0) +
            (requestId?.hashCode() ?: 0) +
            (headers?.hashCode() ?: 0) +
            (typedAction?.hash() ?: 0) +
            (getUrl()?.hashCode() ?: 0) +
            width.hashCode() +
            height.hashCode()

    hashCache = i1

    return i1
  }

  /**
   * Uses the same parser-component entry as fromJson, together with the built-in parsing context.
   */
  public override fun writeToJSON(): JSONObject =
      getBuiltInParserComponent().A9().value.serialize(getBuiltInParsingContext(), this)

  public companion object {

    @JvmField
    public val DEFAULT_IS_ENABLED: Expression<Boolean> = Expression.constant(true)

    @JvmField
    public val DEFAULT_TIMEOUT: Expression<Long> = Expression.constant(800L)

    @JvmField
    public val DEFAULT_DELAY: Expression<Long> = Expression.constant(50L)

    @JvmField
    public val DEFAULT_RATE: Expression<Long> = Expression.constant(1L)

    // Factory-function form of fromJson, for callers that take a constructor-like lambda.
    public val CREATOR:
        (ParsingEnvironment, JSONObject) -> UrlAction = { environment, json -> fromJson(environment, json) }

    public fun fromJson(environment: ParsingEnvironment, json: JSONObject): UrlAction
        = getBuiltInParserComponent().A9().value.deserialize(environment, json)
  }
}
