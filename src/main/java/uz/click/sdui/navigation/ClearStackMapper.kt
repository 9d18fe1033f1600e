/*
 * Converts a ClearStackTypes value and its options into a ClearStack variant; UNKNOWN becomes
 * None.
 */
package uz.click.sdui.navigation

import uz.click.sdui.data.model.enums.ClearStackTypes

object ClearStackMapper {
  fun toClearStack(
    type: ClearStackTypes,
    screenId: String?,
    inclusive: Boolean
  ): ClearStack {
    return when (type) {
      ClearStackTypes.UNKNOWN -> ClearStack.None
      ClearStackTypes.TILL_SCREEN_ID -> {
        // A null or blank id falls back to popping just the top screen.
        if (screenId.isNullOrBlank()) {
          ClearStack.Current
        } else {
          ClearStack.Till(screenId, inclusive)
        }
      }
      ClearStackTypes.CURRENT -> ClearStack.Current
      ClearStackTypes.CLEAR_ALL -> ClearStack.All
    }
  }
}
