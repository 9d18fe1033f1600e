/*
 * Describes a keyed setting with an enabled flag, an optional description and a reducer that
 * merges a current and a next value. The default reducer keeps the first non-null value. Both
 * enabled and description can only be set through the secondary constructors. dispatchTo hands
 * this key and the value to provider.post.
 */
package uz.myid.android.sdk

class AccessibilityKey(
    val key: String,
    val reducer: Function2<Any?, Any?, Any?> = FirstNonNullFunction,
) {
    var enabled: Boolean = false
        private set

    var description: String? = null
        private set

    constructor(key: String, enabled: Boolean) : this(key) {
        this.enabled = enabled
    }

    constructor(
        key: String,
        enabled: Boolean,
        reducer: Function2<Any?, Any?, Any?>,
        description: String? = null,
    ) : this(key, reducer) {
        this.enabled = enabled
        this.description = description
    }

    /**
     * Delegates to the reducer. With the default, invoke(null, 5) gives 5 and invoke(3, 5) gives
     * 3.
     */
    operator fun invoke(current: Any?, next: Any?): Any? {
        return reducer.invoke(current, next)
    }

    fun dispatchTo(provider: ScreenState4, event: ScreenEvent, value: Any?) {
        provider.post(this, value)
    }

    override fun toString(): String {
        return "AccessibilityKey: $key"
    }

    object FirstNonNullFunction : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            return p1 ?: p2
        }
    }
}
