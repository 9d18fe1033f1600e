/*
 * Holds a labelled, styled group of values with DivKit JSON support: writeToJSON, fromJson and
 * creator all go through builtInParserComponent. Resolver-aware equality checks items pairwise,
 * then label, value and style, and hash() sums member hashes and caches the result.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class ItemGroup(
    val items: List<JsonSerializableValue>,
    val label: String,
    val value: String,
    val style: Kind
) : JSONSerializable, Hashable {
    fun equalsWithResolvers(other: ItemGroup?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) = when {
        other == null -> false
        items.size != other.items.size -> false
        // Indexing other.items[i] relies on the size check above; the fold still visits every item
        // after a mismatch.
        !items.foldIndexed(true) { i, result, item -> result && item.equalsTo(other.items[i], resolver, otherResolver) } -> false
        label != other.label -> false
        value != other.value -> false
        style != other.style -> false
        else -> true
    }

    override fun hash(): Int {
        // Once set, the cache is never cleared, so later calls return the first computed value.
        hashCache?.let { return it }
        var sum = 0
        items.forEach {
            sum += it.hash()
        }
        // Item hashes are summed, so order does not matter: items hashing 3 and 5 add 8 either
        // way.
        val hash = ItemGroup::class.hashCode() + sum + label.hashCode() + value.hashCode() + style.hashCode()
        hashCache = hash
        return hash
    }
    // Cached result of hash()
    private var hashCache: Int? = null

    override fun writeToJSON(): JSONObject = builtInParserComponent.J3().value.serialize(builtInParsingContext, this)

    companion object {
        fun fromJson(environment: ParsingEnvironment, json: JSONObject): ItemGroup =
            builtInParserComponent.J3().value.deserialize(environment, json)

        val creator: (ParsingEnvironment, JSONObject) -> ItemGroup = { environment, json -> fromJson(environment, json) }
    }
}
