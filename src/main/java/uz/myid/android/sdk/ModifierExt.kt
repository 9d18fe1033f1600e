/*
 * Compose helpers that block pointer input, make elements clickable without a ripple, dismiss the
 * software keyboard on scroll, focus or press, and attach test tags. The keyboard helpers share
 * one pattern. A derivedStateOf boolean is read from a state object and used as the key of a
 * LaunchedEffect. When that boolean becomes true, the effect clears focus through
 * LocalFocusManager and hides the keyboard through LocalSoftwareKeyboardController. Test tags are
 * applied only when TestTagConfig.enabled is set.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
private fun setTestTagSemantics(tag: String, semanticsPropertyReceiver: SemanticsPropertyReceiver): Unit {
    // Exposes the tag as a resource id, so view-based tools such as UiAutomator can find the node,
    // not only Compose tests.
    semanticsPropertyReceiver.testTagsAsResourceId = true
    semanticsPropertyReceiver.testTag = tag
}

private val FocusState.isFocusedState: Boolean get() = isFocused
private val LazyListState.isScrolledState: Boolean get() = isScrollInProgress

/**
 * Consumes every pointer event in the initial pass while [enable] is true.
 */
fun Modifier.pointerInputIfTrue(enable: Boolean): Modifier = if (!enable) this else this.pointerInput(enable) {
    // The loop runs until the pointerInput coroutine is cancelled; with enable false no handler is
    // installed, so input passes through untouched.
    awaitPointerEventScope {
        while (true) {
            // The Initial pass reaches ancestors before descendants, so consuming here leaves
            // children only already-consumed changes.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            event.changes.forEach {
                it.consume()
            }
        }
    }
}


public fun Modifier.clickableWithOutRipple(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Passing indication = null is what suppresses the ripple; enabled = false makes the element
    // ignore clicks.
    this.clickable(
        indication = null,
        interactionSource = null,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Returns a modifier that clears focus and hides the software keyboard
 * whenever [lazyListState] reports [isScrolledState].
 */
fun Modifier.dismissKeyboardOnScroll(
    lazyListState: LazyListState,
): Modifier = composed {
    val navController = LocalFocusManager.current
    val popupView = LocalSoftwareKeyboardController.current

    // derivedStateOf changes the effect key only when the boolean flips, not on every scroll
    // frame, so the keyboard is dismissed once when each scroll starts.
    val scrolled = remember(lazyListState) { derivedStateOf { lazyListState.isScrolledState } }
    LaunchedEffect(key1 = scrolled.value) {
        if (scrolled.value) {
            navController.clearFocus()
            popupView?.hide()
        }
    }

    // Returns the receiver unchanged; the effect is the only output.
    this
}

/**
 * Clears focus and hides the software keyboard whenever [focusState] reports [isFocusedState].
 */
@Composable
fun dismissKeyboardOnScroll(
    focusState: FocusState,
) {
    val navController = LocalFocusManager.current
    val popupView = LocalSoftwareKeyboardController.current

    // The effect reruns each time focus flips; gaining focus immediately clears it again and hides
    // the keyboard.
    val isFocused = remember(focusState) { derivedStateOf { focusState.isFocusedState } }
    LaunchedEffect(key1 = isFocused.value) {
        if (isFocused.value) {
            navController.clearFocus()
            popupView?.hide()
        }
    }
}

/**
 * Clears focus and hides the software keyboard whenever [lazyListState] reports [isScrolledState].
 */
@Composable
fun dismissKeyboardOnScroll(
    lazyListState: LazyListState,
) {
    val navController = LocalFocusManager.current
    val popupView = LocalSoftwareKeyboardController.current

    val isFocused = remember { derivedStateOf { lazyListState.isScrolledState } }
    LaunchedEffect(key1 = isFocused.value) {
        if (isFocused.value) {
            navController.clearFocus()
            popupView?.hide()
        }
    }
}

@Composable
fun Modifier.onPressGesturesWithKeyboardDismiss(): Modifier {
    val navController = LocalFocusManager.current
    val popupView = LocalSoftwareKeyboardController.current

    // Key Unit keeps the detector running across recompositions; onPress fires on each press down,
    // before any tap is recognised.
    return this.pointerInput(Unit) {
        detectTapGestures(onPress = {
            navController.clearFocus()
            popupView?.hide()
        })
    }
}

/**
 * A null tag or a disabled TestTagConfig returns the receiver unchanged.
 */
fun Modifier.testTagIfEnabled(tag: String?): Modifier = if (TestTagConfig.enabled && tag != null) {
    semantics { setTestTagSemantics(tag, this) }
} else {
    this
}
