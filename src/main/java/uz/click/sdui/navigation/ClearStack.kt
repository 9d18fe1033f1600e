/*
 * Lists the stack-clearing choices; only Till carries a target screen and inclusive flag.
 */
package uz.click.sdui.navigation

sealed class ClearStack {
  data class Till(val screenId: String, val inclusive: Boolean) : ClearStack()
  data object Current : ClearStack()
  data object All : ClearStack()
  data object None : ClearStack()
}
