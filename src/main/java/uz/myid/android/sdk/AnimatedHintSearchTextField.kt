/*
 * Cycles a disabled search field's placeholder text and trailing icon through a list of hints. A
 * single remembered Animatable alpha drives both: the text is revealed character by character as
 * alpha rises, and the icon reads the same value. A coroutine keyed on the list waits, fades alpha
 * to 0, moves to the next hint while it is hidden, then fades it back to 1, forever.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay
import kotlin.math.ceil

@Composable
private fun hintSearchIcon(hint: SearchHint2, alpha: Animatable<Float, AnimationVector1D>) {
    // Alpha is passed as a lambda, so its value is read only when HintIcon invokes it rather than
    // here.
    HintIcon(hint.icon, { alpha.value }, LocalContentColor.current)
}

@Composable
private fun hintSearchPlaceholderText(hint: SearchHint2, alpha: Animatable<Float, AnimationVector1D>) {
    // Reveals the hint text proportionally to the current alpha value
    val charCount = ceil(hint.text.length * alpha.value).toInt()
    // For a 10-character hint at alpha 0.25, ceil(2.5) gives 3 characters; any alpha above 0 shows
    // at least one character, and 0 shows none.
    val visibleText = hint.text.take(charCount)
    Text(
        text = visibleText,
        modifier = Modifier
            .onGloballyPositioned { },
        color = getAppColor().text.hint,
        style = getAppTypo().body
    )
}

@Composable
fun AnimatedHintSearchTextField(
    list: List<SearchHint2>,
    modifier: Modifier = Modifier,
    text: String? = null
) {
    // An empty list renders nothing, not even the field.
    if (list.isEmpty()) return

    var hintIndex by remember { mutableIntStateOf(0) }
    val alpha = remember { Animatable(1f) }

    // Keyed on the list, so a new list restarts the loop from the first hint at full visibility.
    LaunchedEffect(list) {
        hintIndex = 0
        alpha.snapTo(1f)

        // A single hint stays static with no animation.
        if (list.size < 2) return@LaunchedEffect

        while (true) {
            // Each hint is held for 3.4 s, then faded out over 250 ms and in over 350 ms, so one
            // full cycle takes about 4 s.
            delay(3400L)
            alpha.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 250, easing = LinearEasing)
            )

            // The index changes while alpha is 0, so the swap is never visible; with 3 hints it
            // wraps from 2 to 0.
            hintIndex = (hintIndex + 1) % list.size
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 350, easing = LinearEasing)
            )
        }
    }

    // Guards against a stale index when the list shrinks before the effect resets it, e.g. index 4
    // with a new 3-item list reads item 2 for that frame.
    val hint = list[hintIndex.coerceAtMost(list.lastIndex)]
    SearchTextField(
        query = "",
        onQueryChange = { },
        modifier = modifier,
        placeholder = { hintSearchPlaceholderText(hint, alpha) },
        trailingIcon = { hintSearchIcon(hint, alpha) },
        enabled = false,
        text = text
    )
}
