package uz.click.sdui.navigation

import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ClearStackTypes

/**
 * Navigation between SDUI blocks. clearStackTypes, screenId and inclusive pick which back-stack
 * entries are popped: CURRENT pops the top entry, CLEAR_ALL pops everything, and TILL_SCREEN_ID
 * pops down to the entry named screenId, including it when inclusive is true. In DefaultNavigator
 * the entry names are the block URLs passed to the open methods. Close methods hand returnAction
 * to the screen then on top.
 */
interface Navigator {
  /**
   * Opens a full-screen block.
   */
  fun openScreen(blockUrl: String, clearStackTypes: ClearStackTypes = ClearStackTypes.UNKNOWN, screenId: String?, inclusive: Boolean, customHeaders: List<CustomHeader> = emptyList(), initVariables: List<DivGlobalVar> = emptyList())
  /**
   * Closes screens and passes [returnAction] to the screen below.
   */
  fun closeScreen(clearStackTypes: ClearStackTypes = ClearStackTypes.CURRENT, screenId: String? = null, inclusive: Boolean = false, returnAction: SDUIAction? = null)

  /**
   * Opens a block as a bottom sheet.
   */
  fun openBottomSheet(blockUrl: String, customHeaders: List<CustomHeader> = emptyList(), initVariables: List<DivGlobalVar> = emptyList())
  /**
   * Closes the current bottom sheet and passes [returnAction] to the screen below.
   */
  fun closeBottomSheet(clearStackTypes: ClearStackTypes = ClearStackTypes.CURRENT, screenId: String?, inclusive: Boolean, returnAction: SDUIAction? = null)

  /**
   * Opens a block as a modal dialog.
   */
  fun openDialog(blockUrl: String, customHeaders: List<CustomHeader> = emptyList(), initVariables: List<DivGlobalVar> = emptyList())
  /**
   * Closes the current dialog and passes [returnAction] to the screen below.
   */
  fun closeDialog(clearStackTypes: ClearStackTypes = ClearStackTypes.CURRENT, screenId: String?, inclusive: Boolean, returnAction: SDUIAction? = null)

  /**
   * Handles a deep link.
   */
  fun openLink(url: String)

  /**
   * Opens a map screen.
   */
  fun openMap(
    mode: String,
    url: String,
    clearStackTypes: ClearStackTypes = ClearStackTypes.UNKNOWN,
    screenId: String?,
    inclusive: Boolean,
    customHeaders: List<CustomHeader> = emptyList(),
    initVariables: List<DivGlobalVar> = emptyList()
  )
}
