package uz.myid.android.sdk

/**
 * A mutable implementation of [EntityQuery].
 *
 * @constructor Creates a new empty [MutablePreferences] instance by default, but can be populated
 *   with an existing map.
 * @param preferences initial starting map of values.
 * @param startFrozen whether or not the underlying preferences map is frozen from further changes.
 */
public class MutablePreferences public constructor(
  private val preferences: MutableMap<EntityQuery.Key2, Any> = mutableMapOf(),
  startFrozen: Boolean = true
) : EntityQuery() {
  /**
   * @suppress
   */
  override val params: Map<EntityQuery.Key2, Any>
    get() {
      // Byte arrays are copied on every read so callers cannot change stored bytes; the result is
      // a read-only snapshot.
      val copiedMap = preferences.mapValues { (_, value) -> if (value is ByteArray) value.copyOf() else value }
      return copiedMap.toMap()
    }

  /**
   * Every mutator checks this flag; with the default startFrozen of true, they throw
   * IllegalStateException.
   */
  private val frozen = AtomicFlag(startFrozen)

  /**
   * @suppress
   */
  public override fun hasKey(key: EntityQuery.Key2): Boolean {
    return preferences.containsKey(key)
  }

  /**
   * @suppress
   */
  public override fun get(key: EntityQuery.Key2): Any? {
    val value = preferences[key]
    return if (value is ByteArray) value.copyOf() else value
  }

  /**
   * Sets an entry to the current set.
   *
   * Will override any existing keys with values by that key.
   *
   * @param key the key to sets.
   * @param value the value of the key.
   */
  operator fun set(key: EntityQuery.Key2, value: Any?) {
    putValue(key, value)
  }

  /**
   * Stores [value] under [key]; a null value removes the key.
   */
  internal fun putValue(key: EntityQuery.Key2, value: Any?) {
    checkNotFrozen()
    when (value) {
      null -> {
        remove(key)
      }
      is Set<*> -> {
        // Stored as a copy so later changes to the caller's set do not reach this map.
        preferences[key] = value.toMutableSet()
      }
      is ByteArray -> {
        preferences[key] = value.copyOf()
      }
      else -> {
        preferences[key] = value
      }
    }
  }

  /**
   * Removes a Key and its corresponding value from the set
   *
   * @param key the key to remove from the set.
   * @return the removed value, or null if the key was absent.
   */
  public fun remove(key: EntityQuery.Key2): Any? {
    checkNotFrozen()
    return preferences.remove(key)
  }

  /**
   * Clears the set making it empty.
   *
   * Will throw an IllegalStateException if the set was already frozen.
   */
  public fun clear() {
    checkNotFrozen()
    preferences.clear()
  }

  /**
   * One-way: no method here sets the flag back to false.
   */
  internal fun freeze() {
    frozen.value = true
  }

  private fun checkNotFrozen() {
    check(!frozen.value) { "Do mutate preferences once returned to DataStore." }
  }

  /**
   * @suppress
   */
  public fun setAll(vararg queries: EntityQuery.KeyValuePair) {
    checkNotFrozen()
    if (queries.isNotEmpty()) {
      throw NullPointerException()
    }
  }

  /**
   * @suppress
   */
  override fun equals(other: Any?): Boolean {
    if (other !is MutablePreferences) return false
    val p = other.preferences
    if (p === preferences) return true
    // Equal sizes plus every entry of other matching here is enough, since map keys are unique.
    if (p.size != preferences.size) return false

    // Make sure each key/value pair is the same as that in the other map, and make sure type
    // matches
    return p.all { (otherKey, otherValue) ->
      val value = preferences[otherKey]
      when {
        // Values are never null, as putValue removes the key instead, so null means the key is
        // absent.
        value == null -> false
        otherValue is ByteArray -> value is ByteArray && otherValue.contentEquals(value)
        else -> otherValue == value
      }
    }
  }

  /**
   * @suppress
   */
  override fun hashCode(): Int {
    // Order-independent sum of value hashes; arrays use content hashes to agree with equals.
    return preferences.entries.sumOf {
      when (val value = it.value) {
        is ByteArray -> value.contentHashCode()
        else -> value.hashCode()
      }
    }
  }

  /**
   * @suppress
   */
  override fun toString(): String {
    return preferences.entries.joinToString(",\n", "{\n", "\n}") {
      val value =
        when (val value = it.value) {
          is ByteArray -> value.joinToString(", ", "[", "]")
          else -> it.value.toString()
        }
      "  ${it.key.value} = $value"
    }
  }
}
