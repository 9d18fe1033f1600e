/*
 * Provides the prefetch scheduler for Compose. Under Robolectric this is one shared no-op
 * ItemSpec. Otherwise it is a ViewItemSpec cached in the host View's tag, so compositions in the
 * same view reuse it.
 */
package uz.myid.android.sdk

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import java.util.Locale

internal object PrefetchSchedulers {
    /**
     * This is evaluated once when the object is first loaded, by comparing the lowercased build
     * fingerprint.
     */
    private val defaultScheduler: ItemSpec? =
        if (Build.FINGERPRINT?.lowercase(Locale.ROOT) == "robolectric") {
            object : ItemSpec() {
                override fun prefetch(matcher: ItemMatcher) {
                    // Prefetching is skipped when running under Robolectric
                }
            }
        } else {
            null
        }

    @Composable
    fun rememberDefaultPrefetchScheduler(): ItemSpec {
        defaultScheduler?.let {
            return it
        }
        val view = LocalView.current
        // remember rebuilds only when LocalView changes. The tag lookup lets a new composition on
        // an existing view reuse the stored scheduler.
        return remember(view) {
            view.getTag(ResourceIds21.iconResId) as? ItemSpec ?: ViewItemSpec(view).also {
                view.setTag(
                    ResourceIds21.iconResId,
                    it
                )
            }
        }
    }
}
