package uz.myid.android.sdk

import android.app.Activity
import kotlin.properties.ReadOnlyProperty

/** Reads the extra under key from the activity's current intent, or default when it is absent or of another type. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.withExtra(key: String, default: T): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ -> (intent?.extras?.get(key) as? T) ?: default }
