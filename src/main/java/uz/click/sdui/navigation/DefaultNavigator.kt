/*
 * Drives SDUI navigation by adding fragments to one container and popping the FragmentManager back
 * stack. Each open method except openLink adds its fragment under a back-stack name equal to its
 * URL, though the map screen may use an empty name instead; TILL_SCREEN_ID later matches against
 * these names. Close methods pop synchronously through clearStack. They then finish the activity
 * once the back stack is empty, or else post a fragment result keyed by the now-top SDUI
 * fragment's selfFragmentKey. openScreen and openMap queue their pops instead, so those run before
 * the add transaction they commit afterwards. A null FragmentManager, or a null activity in the
 * close methods, makes the call log and return.
 */
package uz.click.sdui.navigation

import android.app.Activity

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ClearStackTypes
import uz.click.sdui.divkit.PayloadMapper
import uz.click.sdui.map.MapFeatureAvailability
import uz.click.sdui.ui.model.ScreenMode
import uz.click.sdui.ui.screens.activity.SDUIActivity
import uz.click.sdui.ui.screens.base.SDUIBaseFragment
import uz.click.sdui.ui.screens.bottom_sheet.SDUIBottomSheetFragment
import uz.click.sdui.ui.screens.dialogs.SDUIModalFragment
import uz.click.sdui.ui.screens.fullscreen.SDUIFragment
import uz.click.sdui.ui.screens.map.SDUIMapFragment
import uz.click.sdui.utils.LogManager

private const val ENABLE_ANIMATION = false

private const val TAG = "Navigator"

/**
 * The providers are invoked on every navigation call rather than cached, so each call acts on
 * whatever host they return at that moment.
 */
class DefaultNavigator(
  private val rootContainerId: Int,
  private val fragmentManagerProvider: () -> FragmentManager?,
  private val activityProvider: () -> Activity?
) : Navigator {
  /**
   * Turns a ClearStackTypes value into FragmentManager pops. With immediate true the synchronous
   * variant runs, so callers can read backStackEntryCount right after. Otherwise the pop is
   * queued: it leaves the count and fragments list unchanged until it executes, and it runs ahead
   * of any transaction committed later. Example with back-stack names [A, B, C]: TILL_SCREEN_ID
   * with B leaves [A, B], and with inclusive true leaves [A].
   */
  private fun clearStack(
    fragmentManager: FragmentManager,
    clearStackType: ClearStackTypes,
    screenId: String? = null,
    inclusive: Boolean = false,
    immediate: Boolean = false
  ) {
    LogManager.log(TAG, "clearStack: $clearStackType, screenId: $screenId, inclusive: $inclusive")

    // UNKNOWN falls to the else branch and leaves the stack untouched.
    when (clearStackType) {
      ClearStackTypes.CURRENT -> {
        if (fragmentManager.backStackEntryCount > 0) {
          if (immediate) {
            fragmentManager.popBackStackImmediate()
          } else {
            fragmentManager.popBackStack()
          }
        }
      }
      ClearStackTypes.TILL_SCREEN_ID -> {
        // A null id makes TILL_SCREEN_ID do nothing, and a name matching no entry pops nothing
        // either.
        if (screenId != null) {
          val flags = if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
          if (immediate) {
            fragmentManager.popBackStackImmediate(screenId, flags)
          } else {
            fragmentManager.popBackStack(screenId, flags)
          }
        }
      }
      // A null name with the inclusive flag pops every back-stack entry; fragments added without
      // addToBackStack are not affected.
      ClearStackTypes.CLEAR_ALL -> {
        if (immediate) {
          fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
          fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
      }
      else -> { /* do nothing */ }
    }
  }

  /**
   * Serializes the return action to a JSON string for the result bundle. A null action yields null
   * directly, and any exception while mapping yields null after its stack trace is printed. Either
   * way, callers then send an empty bundle.
   */
  private fun createActionHandle(resultAction: SDUIAction?): String? {
    return try { resultAction?.let { PayloadMapper.toJson(it).toString() } } catch (e: Exception) { e.printStackTrace(); null }
  }

  override fun closeBottomSheet(
    clearStackTypes: ClearStackTypes,
    screenId: String?,
    inclusive: Boolean,
    returnAction: SDUIAction?
  ) {
    LogManager.log(TAG, "closeBottomSheet: clearStackTypes = $clearStackTypes")
    LogManager.log(TAG, "closeBottomSheet: screenId = $screenId")
    LogManager.log(TAG, "closeBottomSheet: inclusive = $inclusive")
    LogManager.log(TAG, "closeBottomSheet: returnAction = $returnAction")

    val activity = activityProvider()

    if (activity == null) {
      LogManager.log(TAG, "Activity is null")
      return
    }

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // A top fragment that is not an SDUI screen does not block closing
    val currentFragment = fragmentManager.fragments.lastOrNull()
    // If the top fragment is an SDUI fragment in another mode, such as a full screen pushed over a
    // sheet, the close request is ignored. An empty fragment list also yields true through the
    // elvis.
    val isBottomSheet = (currentFragment as? SDUIBaseFragment)?.let {
      it.screenMode == ScreenMode.BOTTOM_SHEET
    } ?: true

    if (!isBottomSheet) return

    // The pop is immediate so that the count check and the fragments lookup below already reflect
    // the removal.
    clearStack(fragmentManager, clearStackTypes, screenId, inclusive, immediate = true)

    // With no entry left there is no screen to return to, so the host activity is finished instead
    // of posting a result.
    if (fragmentManager.backStackEntryCount == 0) {
      activity.finish()
      return
    }

    // The last added fragment after the pop receives the result; if it is not an SDUI fragment, no
    // result is posted.
    val prevFragment = fragmentManager.fragments.lastOrNull() as? SDUIBaseFragment
    if (prevFragment != null) {
      val actionKey = prevFragment.selfFragmentKey
      val actionHandle = createActionHandle(returnAction)
      // A result is posted even when returnAction is null, as an empty bundle; otherwise the JSON
      // string sits under result_action.
      return fragmentManager.setFragmentResult(
        actionKey,
        if (actionHandle == null) bundleOf() else bundleOf("result_action" to actionHandle)
      )
    }
  }

  /**
   * Follows the same flow as closeBottomSheet, but proceeds only when the top SDUI fragment is in
   * MODAL mode.
   */
  override fun closeDialog(
    clearStackTypes: ClearStackTypes,
    screenId: String?,
    inclusive: Boolean,
    returnAction: SDUIAction?
  ) {
    LogManager.log(TAG, "closeDialog")
    LogManager.log(TAG, "closeDialog: clearStackTypes = $clearStackTypes")
    LogManager.log(TAG, "closeDialog: screenId = $screenId")
    LogManager.log(TAG, "closeDialog: inclusive = $inclusive")
    LogManager.log(TAG, "closeDialog: returnAction = $returnAction")

    val activity = activityProvider()

    if (activity == null) {
      LogManager.log(TAG, "Activity is null")
      return
    }

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // A top fragment that is not an SDUI screen does not block closing
    val currentFragment = fragmentManager.fragments.lastOrNull()
    val isDialog = (currentFragment as? SDUIBaseFragment)?.let {
      it.screenMode == ScreenMode.MODAL
    } ?: true

    if (!isDialog) return

    clearStack(fragmentManager, clearStackTypes, screenId, inclusive, immediate = true)

    if (fragmentManager.backStackEntryCount == 0) {
      activity.finish()
      return
    }

    val prevFragment = fragmentManager.fragments.lastOrNull() as? SDUIBaseFragment
    if (prevFragment != null) {
      val actionKey = prevFragment.selfFragmentKey
      val actionHandle = createActionHandle(returnAction)
      return fragmentManager.setFragmentResult(
        actionKey,
        if (actionHandle == null) bundleOf() else bundleOf("result_action" to actionHandle)
      )
    }
  }

  /**
   * Pops regardless of the top fragment's screen mode, then finishes the activity or posts the
   * return action just as the sheet and dialog variants do.
   */
  override fun closeScreen(clearStackTypes: ClearStackTypes, screenId: String?, inclusive: Boolean, returnAction: SDUIAction?) {
    LogManager.log(TAG, "closeCurrentScreen: clearStackTypes = $clearStackTypes")
    LogManager.log(TAG, "closeCurrentScreen: screenId = $screenId")
    LogManager.log(TAG, "closeCurrentScreen: inclusive = $inclusive")
    LogManager.log(TAG, "closeCurrentScreen: returnAction = $returnAction")

    val activity = activityProvider()

    if (activity == null) {
      LogManager.log(TAG, "Activity is null")
      return
    }

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    clearStack(fragmentManager, clearStackTypes, screenId, inclusive, immediate = true)

    val hasAnyFragment = fragmentManager.backStackEntryCount > 0

    if (!hasAnyFragment) {
      activity.finish()
      return
    }

    // firstFragment holds the last entry of the fragments list after the pop, and that fragment
    // receives the result.
    val firstFragment = fragmentManager.fragments
      .lastOrNull() as? SDUIBaseFragment
    if (firstFragment != null) {
      val actionKey = firstFragment.selfFragmentKey
      val actionHandle = createActionHandle(returnAction)
      return fragmentManager.setFragmentResult(
        actionKey,
        if (actionHandle == null) bundleOf() else bundleOf("result_action" to actionHandle)
      )
    }
  }

  override fun openBottomSheet(blockUrl: String, customHeaders: List<CustomHeader>, initVariables: List<DivGlobalVar>) {
    LogManager.log(TAG, "openBottomSheet: $blockUrl")
    LogManager.log(TAG, "openBottomSheet: $initVariables")

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // A bottom sheet already on top is popped synchronously here, so the new sheet replaces it;
    // SDUI screens in other modes are left in place.
    closeBottomSheet(clearStackTypes = ClearStackTypes.CURRENT, screenId = null, inclusive = false)

    // findLast picks the topmost visible fragment of any type before the cast. A visible non-SDUI
    // fragment on top therefore gives null, even if an SDUI fragment below it is visible.
    val currentFragment = fragmentManager.fragments.findLast { it.isVisible }
      ?.let { it as? SDUIBaseFragment }

    // With no SDUI caller, both selfKey and callerKey are empty strings.
    SDUIBottomSheetFragment.newInstance(
      blockUrl = blockUrl,
      selfKey = if (currentFragment != null) blockUrl else "",
      initVariables = initVariables,
      callerKey = currentFragment?.selfFragmentKey ?: "",
      customHeaders = customHeaders
    )
      .let {
        // Using add instead of replace keeps the fragments below in the container. Tag and
        // back-stack name are both blockUrl, so a later TILL_SCREEN_ID with this URL targets this
        // entry. commit is asynchronous, so the fragment is not in the list yet when this method
        // returns.
        fragmentManager.beginTransaction()
          .add(rootContainerId, it, blockUrl)
          .addToBackStack(blockUrl)
          .setReorderingAllowed(true)
          .commit()
      }
  }

  override fun openDialog(blockUrl: String, customHeaders: List<CustomHeader>, initVariables: List<DivGlobalVar>) {
    LogManager.log(TAG, "openDialog: $blockUrl")

    if (blockUrl.isBlank()) return

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // The caller here is simply the last added fragment, visible or not, unlike the isVisible
    // lookup in the other open methods.
    val currentFragment = fragmentManager.fragments
      .lastOrNull()
      ?.let { it as? SDUIBaseFragment }

    // Nothing is popped first, so the dialog stacks on top of whatever is shown, including another
    // dialog.
    SDUIModalFragment.newInstance(
      blockUrl = blockUrl,
      selfKey = if (currentFragment != null) blockUrl else "",
      initVariables = initVariables,
      callerKey = currentFragment?.selfFragmentKey ?: "",
      customHeaders = customHeaders
    )
      .let {
        fragmentManager.beginTransaction()
          .add(rootContainerId, it, blockUrl)
          .addToBackStack(blockUrl)
          .setReorderingAllowed(true)
          .commit()
      }
  }

  /**
   * Only an SDUIActivity host handles the link; with any other or a null activity, the link is
   * dropped silently.
   */
  override fun openLink(url: String) {
    LogManager.log(TAG, "openLink: $url")

    (activityProvider() as? SDUIActivity)?.handleDeepLink(url)
  }

  override fun openMap(
    mode: String,
    url: String,
    clearStackTypes: ClearStackTypes,
    screenId: String?,
    inclusive: Boolean,
    customHeaders: List<CustomHeader>,
    initVariables: List<DivGlobalVar>
  ) {
    LogManager.log(TAG, "openMap mode: $mode")
    LogManager.log(TAG, "openMap url: $url")

    // Returns before touching the stack, so on an unsupported device the current screens stay as
    // they are.
    if (!MapFeatureAvailability.isMapKitSupported) {
      LogManager.log(TAG, "MapKit unsupported on this device, skip openMap")
      return
    }

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // This pop is queued, so it runs before the add committed below.
    clearStack(
      fragmentManager = fragmentManager,
      clearStackType = clearStackTypes,
      screenId = screenId,
      inclusive = inclusive,
      immediate = false
    )

    val currentFragment = fragmentManager.fragments.findLast { it.isVisible }
      ?.let { it as? SDUIBaseFragment }
    // The id is empty when no visible SDUI fragment exists. For example, opening from a non-SDUI
    // screen gives tag and back-stack name "", so a later TILL_SCREEN_ID with the url cannot
    // target this entry.
    val fragmentId = if (currentFragment != null) url else ""

    SDUIMapFragment.newInstance(
      blockUrl = url,
      selfKey = fragmentId,
      mode = mode,
      initVariables = initVariables,
      callerKey = currentFragment?.selfFragmentKey ?: "",
      customHeaders = customHeaders
    )
      .let {
        // Unlike the other open methods, the tag and back-stack name use fragmentId rather than
        // the URL.
        fragmentManager.beginTransaction()
          .add(rootContainerId, it, fragmentId)
          .addToBackStack(fragmentId)
          .setReorderingAllowed(true)
          .commit()
      }
  }

  /**
   * With the UNKNOWN default nothing is popped, and the new SDUIFragment simply stacks on top.
   */
  override fun openScreen(blockUrl: String, clearStackTypes: ClearStackTypes, screenId: String?, inclusive: Boolean, customHeaders: List<CustomHeader>, initVariables: List<DivGlobalVar>) {
    LogManager.log(TAG, "openScreen URL: $blockUrl")
    LogManager.log(TAG, "openScreen HEADERS: $customHeaders")
    LogManager.log(TAG, "openScreen VARIABLES: $initVariables")

    val fragmentManager = fragmentManagerProvider()

    if (fragmentManager == null) {
      LogManager.log(TAG, "FragmentManager is null")
      return
    }

    // The pops are queued. For example, CLEAR_ALL followed by the add leaves the new screen as the
    // only back-stack entry once both run.
    clearStack(
      fragmentManager = fragmentManager,
      clearStackType = clearStackTypes,
      screenId = screenId,
      inclusive = inclusive,
      immediate = false
    )

    // This caller lookup reads the fragments list before the queued pops execute.
    val currentFragment = fragmentManager.fragments.findLast { it.isVisible }
      ?.let { it as? SDUIBaseFragment }

    SDUIFragment.newInstance(
      blockUrl = blockUrl,
      selfKey = if (currentFragment != null) blockUrl else "",
      initVariables = initVariables,
      callerKey = currentFragment?.selfFragmentKey ?: "",
      customHeaders = customHeaders
    )
      .let {
        // The screen is added under blockUrl as both tag and back-stack name, matching
        // openBottomSheet and openDialog.
        fragmentManager.beginTransaction()
          .add(rootContainerId, it, blockUrl)
          .addToBackStack(blockUrl)
          .setReorderingAllowed(true)
          .commit()
      }
  }
}
