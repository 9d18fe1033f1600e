package uz.myid.android.sdk

/**
 * Data structure to retain caret position.
 */
data class CaretString(val string: String, val caretPosition: Int, val caretGravity: AbstractBase) {
}
