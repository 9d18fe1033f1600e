package uz.myid.android.sdk

import android.app.Activity

/**
 * The launching intent's extra under key, read once on first use; defaultValue when the extra is
 * absent or of another type. Example: `val section: SupportSection by withExtra("OPEN_PAGE_FIRSTLY", SupportSection.MAIN)`.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.withExtra(key: String, defaultValue: T): Lazy<T> = lazy {
    (intent?.extras?.get(key) as? T) ?: defaultValue
}
