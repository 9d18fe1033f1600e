package uz.myid.android.sdk

/**
 * Whether the screens put their test tags (Modifier.testTagIfEnabled) into the semantics tree.
 * Off in the app; a test or a debug build switches it on.
 */
object TestTagConfig {
    var enabled: Boolean = false
}
