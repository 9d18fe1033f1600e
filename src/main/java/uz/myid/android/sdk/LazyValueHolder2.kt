/*
 * Keeps a value together with the inputs it was made from. While started, it registers a provider
 * with a SaveableStateRegistry, and that provider turns the current value into its saved form
 * through the Saver. onStart registers the provider and onStop or onCancel unregisters it. update
 * swaps in new arguments but re-registers only when the registry or the key changed.
 */
package uz.myid.android.sdk

internal class LazyValueHolder(
    generator: Saver,
    cache: SaveableStateRegistry?,
    key: String,
    value: Any?,
    inputs: Array<out Any?>
) : MapSaverScope, LifecycleCallbacks {

    private var generator = generator
    private var cache = cache
    private var key = key
    private var value = value
    private var inputs = inputs
    private var entry: SaveableStateRegistry.CacheEntry? = null

    override fun accepts(value: Any?) = cache?.accepts(value) ?: true

    // saves the current value with the current generator
    private val computation: () -> Any? = {
        val savedMap = with(this.generator) {
            // Throws IllegalArgumentException when the value is null, so a holder with a registry
            // must hold a non-null value.
            transform(requireNotNull(this@LazyValueHolder.value) { "Value should be initialized" })
        }
        savedMap
    }

    override fun onStart() {
        initEntry()
    }

    fun valueFor(inputs: Array<out Any?>): Any? =
        if (inputs.contentEquals(this.inputs)) {
            value
        } else {
            null
        }

    override fun onStop() {
        entry?.unregister()
    }

    override fun onCancel() {
        entry?.unregister()
    }

    fun update(
        generator: Saver,
        cache: SaveableStateRegistry?,
        key: String,
        value: Any?,
        inputs: Array<out Any?>
    ) {
        var needsUpdate = this.cache !== cache
        this.cache = cache
        needsUpdate = needsUpdate || this.key != key
        this.key = key
        this.generator = generator
        this.value = value
        this.inputs = inputs

        // The provider reads the fields each time it runs, so a new value, saver or inputs needs
        // no re-registration. A null entry skips re-registration entirely.
        if (entry != null && needsUpdate) {
            entry?.unregister()
            entry = null
            initEntry()
        }
    }

    private fun initEntry() {
        val cache = cache
        check(entry == null) { "entry($entry) is not null" }
        if (cache != null) {
            val value = computation()
            // The provider runs once up front so that a value the registry cannot save fails here,
            // before anything is registered.
            cache.requireCanBeSaved(value)
            entry = cache.registerProvider(
                key = key,
                valueProvider = computation
            )
        }
    }
}
