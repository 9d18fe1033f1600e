/*
 * Keeps one process-wide Options4 provider in a single slot that may hold nothing, a factory or
 * the provider itself. getProvider returns a stored provider directly. Otherwise createProvider
 * builds one and stores it with compare-and-set, so a caller that loses the race returns the
 * provider another thread stored.
 */
package uz.myid.android.sdk

import android.content.Context
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal object ProviderRegistry {
    fun interface ProviderFactory {
        fun create3(appContext: Context): Options4
    }

    private val SLOT: ProviderSlot = ProviderSlot()

    @JvmStatic
    fun getProvider(appContext: Context): Options4 {
        val provider = SLOT.a
        return (provider as? Options4) ?: createProvider(appContext)
    }

    fun createProvider(appContext: Context): Options4 {
        // Kept across retries so a provider is created at most once.
        var created: Options4? = null
        while (true) {
            val curr = SLOT.a
            val next: Options4
            when {
                curr is Options4 -> {
                    next = curr
                }
                else -> {
                    // The sources are tried in order: a provider built in an earlier loop pass, a
                    // factory stored in the slot, the application-level lookup, then the default
                    // factory.
                    next = created
                        ?: (curr as? ProviderFactory)?.create3(appContext)
                        ?: ApplicationCallbackLookup.findApplicationCallbacks(appContext)?.create3(appContext)
                        ?: DefaultProviders.defaultFactory().create3(appContext)
                    created = next
                }
            }
            // This fails when another thread changed the slot. The loop rereads it and returns
            // that thread's provider if it is an Options4, or retries with the one already built.
            if (ProviderSlot.UPDATER.compareAndSet(SLOT, curr, next)) return next
        }
    }

    private class ProviderSlot {
        // Looked up by name through UPDATER.
        @Volatile
        @JvmField
        var a: Any? = null

        companion object {
            val UPDATER: AtomicReferenceFieldUpdater<ProviderSlot, Any?> =
                AtomicReferenceFieldUpdater.newUpdater(ProviderSlot::class.java, Any::class.java, "a")
        }
    }
}
