/*
 * Wraps a SaveableStateRegistry and a SaveableStateHolder, forwarding registry calls and provider
 * composition to them while remembering keys whose providers have left composition. Those keys
 * lose their state at the next performSave, just before the registry snapshot, so a key that
 * returns before then keeps its state. The Factory's Saver stores that snapshot and, on restore,
 * rebuilds a holder whose new registry checks whether values can be saved against the parent
 * registry.
 */
package uz.myid.android.sdk

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal class LazySaveableStateHolder(
    private val registry: SaveableStateRegistry,
    private val stateHolder: SaveableStateHolder
) : SaveableStateRegistry,
    SaveableStateHolder {

    /**
     * Builds a fresh registry seeded with the restored values; its canBeSaved asks the parent
     * registry and accepts every value when there is no parent.
     */
    constructor(
        parentRegistry: SaveableStateRegistry?,
        restoredValues: Map<String, List<Any?>>,
        stateHolder: SaveableStateHolder
    ) : this(SaveableStateRegistry(restoredValues) { canSave(parentRegistry, it) }, stateHolder)

    // keys whose providers have left composition
    private val entries: MutableScatterSet<Any> = mutableScatterSetOf()

    override fun canBeSaved(value: Any) = registry.canBeSaved(value)

    override fun registerProvider(key: String, valueProvider: () -> Any?) =
        registry.registerProvider(key, valueProvider)

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        stateHolder.SaveableStateProvider(key, content)
        // Keyed on key: when the key changes, the old key is disposed and added to entries,
        // and the new one is registered.
        DisposableEffect(key) { registerDisposable(key) }
    }

    /**
     * Removing the key first cancels a pending removal when a provider for it comes back into
     * composition before a save.
     */
    private fun registerDisposable(key: Any): DisposableEffectResult {
        entries.remove(key)
        return SaveableStateDisposable(this, key)
    }

    override fun removeState(key: Any) {
        stateHolder.removeState(key)
    }

    companion object Factory {
        /**
         * True when registry is null or accepts the value; only an explicit false rejects it.
         */
        private fun canSave(registry: SaveableStateRegistry?, value: Any) =
            registry?.canBeSaved(value) != false

        private fun create(
            registry: SaveableStateRegistry?,
            stateHolder: SaveableStateHolder,
            map: Map<String, List<Any?>>
        ): LazySaveableStateHolder {
            return LazySaveableStateHolder(registry, map, stateHolder)
        }

        private fun savedStateOrNull(
            scope: SaverScope,
            holder: LazySaveableStateHolder
        ): Map<String, List<Any?>>? {
            val map = holder.performSave()
            // An empty snapshot becomes null, which a Compose Saver treats as nothing to save.
            return map.ifEmpty { null }
        }

        fun saver(
            registry: SaveableStateRegistry?,
            stateHolder: SaveableStateHolder
        ): Saver<LazySaveableStateHolder, Map<String, List<Any?>>> =
            Saver(
                save = { savedStateOrNull(this, it) },
                restore = { create(registry, stateHolder, it) }
            )
    }

    override fun performSave(): Map<String, List<Any?>> {
        // Order matters: removeState runs for every key no longer composed before the registry
        // snapshot is taken.
        entries.forEach(stateHolder::removeState)
        return registry.performSave()
    }

    override fun consumeRestored(key: String) =
        registry.consumeRestored(key)

    private class SaveableStateDisposable(
        private val holder: LazySaveableStateHolder,
        private val key: Any
    ) : DisposableEffectResult {
        // Marks the key for removal at the next performSave instead of dropping its state now.
        override fun dispose() {
            holder.entries.add(key)
        }
    }
}
