/*
 * Holds one mutable UI flag, dark mode, which defaults to on.
 */
package uz.myid.android.sdk

data class AppState(var isDarkMode: Boolean = true) {
}
