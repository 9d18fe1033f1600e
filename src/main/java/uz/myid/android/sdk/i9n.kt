/*
 * Inline value wrapper around one Composer2; toString prints it as SkippableUpdater.
 */
package uz.myid.android.sdk

import kotlin.jvm.JvmInline

@JvmInline
value class i9n(val composer: Composer2) {
    override fun toString(): String = "SkippableUpdater(composer=$composer)"
}
