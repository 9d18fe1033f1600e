/*
 * Renders a queue-driven toast overlay in Jetpack Compose. ToastHost reads the store's current
 * toast and can dismiss it after two seconds. It passes the toast to AnimatedContent, and
 * toastTransition makes toasts slide in and out at the top or bottom edge. Each visible toast sits
 * inside SwipeToDismissToast, which follows upward drags and calls the store's dismiss(true) once
 * a drag passes a threshold. ToastView picks the icon and colours for each ToastType and sends
 * ACCENT to its own accent-coloured layout, while the small multiply helpers turn a direction of 1
 * or -1 and the toast height into signed slide offsets.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Initial vertical offset for a toast that appears with no toast before it, the direction sign
 * times the toast height.
 */
fun multiplyPositive(a: Int, b: Int): Int {
    return a * b
}

/**
 * Target offset for the last toast when it leaves and the host becomes empty, pointing toward the
 * host's edge.
 */
fun multiplyFallback(a: Int, b: Int): Int {
    return a * b
}

@Composable
fun ToastHostContent(
    queue: ToastStore,
    animatedContentScope: AnimatedContentScope,
    toast: ToastData?
) {
    // A null toast renders nothing, which is the empty state AnimatedContent moves to after a
    // dismissal.
    if (toast != null) {
        SwipeToDismissToast(
            toast = toast,
            modifier = Modifier,
            onDismiss = { dismissToast(queue) },
            content = { ToastContent(toast) }
        )
    }
}

/**
 * Runs only after the swipe's exit animation has finished; the auto-dismiss timer in ToastHost
 * calls dismiss() without this argument.
 */
private fun dismissToast(queue: ToastStore) {
    queue.dismiss(true)
}

@Composable
private fun ToastContent(
    toast: ToastData
) {
    ToastView(
        title = toast.title,
        type = toast.type,
        iconRes = toast.iconRes,
        modifier = Modifier.padding(16.dp)
    )
}

@Composable
fun ToastView(
    title: String,
    type: ToastType,
    @DrawableRes iconRes: Int? = null,
    modifier: Modifier = Modifier
) {
    // ACCENT returns early with its own layout: the whole card takes the accent colour and the
    // icon is optional, instead of a fixed type icon in a coloured circle.
    if (type == ToastType.ACCENT) {
        AccentToastView(
            title = title,
            iconRes = iconRes,
            modifier = modifier
        )
        return
    }

    val colors = getAppColor()
    val iconPainter: Painter
    val background: Color
    // Each type maps to an icon and the colour of the circle behind it; REMOVED_INFO pairs the
    // error icon with the info colour, while the card itself keeps the surface colour.
    when (type) {
        ToastType.SUCCESS -> {
            iconPainter = painterResource(IconRes.toastSuccess)
            background = colors.palette.success
        }
        ToastType.INFO -> {
            iconPainter = painterResource(IconRes.toastInfo)
            background = colors.palette.info
        }
        ToastType.WARNING -> {
            iconPainter = painterResource(IconRes.toastWarning)
            background = colors.palette.warning
        }
        ToastType.ERROR -> {
            iconPainter = painterResource(IconRes.toastError)
            background = colors.palette.error
        }
        ToastType.REMOVED_INFO -> {
            iconPainter = painterResource(IconRes.toastError)
            background = colors.palette.info
        }
        ToastType.ACCENT -> {
            iconPainter = painterResource(IconRes.toastInfo)
            background = colors.palette.accent
        }
    }

    // White is drawn on top of the coloured circle for every non-accent type.
    val iconTint = Color.White
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = getAppShapes().toast,
        color = colors.palette.surface,
        shadowElevation = 4.dp
    ) {
        ToastViewContent(
            background = background,
            title = title,
            painter = iconPainter,
            tint = iconTint
        )
    }
}

@Composable
private fun ToastViewContent(
    background: Color,
    title: String,
    painter: Painter,
    tint: Color
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp circle in the type colour holds the icon, with a 12dp gap before the title.
        Surface(
            modifier = Modifier.size(32.dp),
            shape = CircleShape,
            color = background
        ) {
            ToastIconContent(painter = painter, tint = tint)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(title, color = getAppColor().toastText, style = getAppTypo().body)
    }
}

@Composable
private fun ToastIconContent(
    painter: Painter,
    tint: Color
) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(12.dp)
            .padding(8.dp),
        tint = tint
    )
}

@Composable
fun AccentToastView(
    title: String,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = getAppColor().palette.accent,
        shape = getAppShapes().toast,
        shadowElevation = 4.dp
    ) {
        AccentToastContent(
            iconRes = iconRes,
            title = title
        )
    }
}

@Composable
private fun AccentToastContent(
    @DrawableRes iconRes: Int?,
    title: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(16.dp)
    ) {
        // The spacer is inside this check, so a toast with no icon starts its title right at the
        // 16dp padding.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getAppColor().textPrimary
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = title,
            style = getAppTypo().body,
            color = getAppColor().textPrimary
        )
    }
}

@Composable
private fun SwipeToDismissToast(
    toast: ToastData,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // offsetX holds the vertical drag offset in pixels; 0 is the resting position and negative
    // values move the toast upward.
    val scope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }

    // threshold is a quarter of 100dp in pixels, and screenWidth is the full 100dp, the farthest
    // the toast can be dragged; at density 2 that gives 50px and a range down to -200px.
    val threshold = with(LocalDensity.current) {
        100.dp.toPx()
    } * 0.25f
    val screenWidth = with(LocalDensity.current) {
        100.dp.toPx()
    }

    Box(
        modifier = modifier
            .offset { IntOffset(0, offsetX.value.roundToInt()) }
            .pointerInput(toast) {
                // Restarts whenever toast changes, because pointerInput is keyed on it. Each drag
                // delta is added to the offset and clamped to [-screenWidth, 0], so only upward
                // drags move the toast; snapTo suspends, which is why it is launched.
                detectVerticalDragGestures(
                    onVerticalDrag = { change, dragAmount ->
                        val newOffset = (offsetX.value + dragAmount)
                            .coerceIn(-screenWidth, 0f)

                        scope.launch {
                            offsetX.snapTo(newOffset)
                        }
                    },
                    onDragEnd = {
                        scope.launch {
                            // At density 2, ending a drag at -60px passes the 50px threshold and
                            // animates over 250ms to -200px, while -40px springs back to 0.
                            // Because the clamp keeps the offset at or below 0, a dismissal always
                            // moves to -screenWidth.
                            val shouldDismiss = abs(offsetX.value) > threshold
                            if (shouldDismiss) {
                                offsetX.animateTo(
                                    targetValue = if (offsetX.value >= 0) screenWidth else -screenWidth,
                                    animationSpec = tween(250)
                                )
                                // Called only after animateTo returns, so the store drops the
                                // toast once it has slid out.
                                onDismiss()
                            } else {
                                offsetX.animateTo(targetValue = 0f)
                            }
                        }
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun ToastHost(
    queue: ToastStore,
    modifier: Modifier = Modifier,
    autoDismiss: Boolean = false
) {
    val currentToast = queue.current
    if (autoDismiss) {
        // Keyed on currentToast, so the 2000ms timer restarts when the toast changes and is
        // cancelled if the toast goes away first, for example through a swipe.
        LaunchedEffect(currentToast) {
            if (currentToast != null) {
                delay(2000)
                queue.dismiss()
            }
        }
    }
    // Updated only for non-null toasts, so after the last toast is dismissed the host keeps its
    // edge and the exit animation leaves toward the side the toast came from.
    val alignment = remember { mutableStateOf(ToastAlignment.TOP) }
    LaunchedEffect(currentToast) {
        if (currentToast != null) {
            alignment.value = currentToast.alignment
        }
    }
    val isBottom = alignment.value == ToastAlignment.BOTTOM
    // 1 means toasts enter from and leave toward the bottom, -1 means the top; the transition
    // multiplies this by the toast height.
    val animationDirection = if (isBottom) 1 else -1
    val boxAlignment = if (isBottom) Alignment.BottomCenter else Alignment.TopCenter
    Box(
        modifier = modifier.testTag("toast"),
        contentAlignment = boxAlignment
    ) {
        AnimatedContent(
            targetState = currentToast,
            modifier = Modifier
                .align(boxAlignment)
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = if (isBottom) 68.dp else 8.dp
                ),
            transitionSpec = {
                toastTransition(animationDirection, this)
            },
            content = { toast ->
                ToastHostContent(queue, this, toast)
            }
        )
    }
}

/**
 * Initial offset of an incoming toast that replaces another, so it enters from the host's edge.
 */
fun multiplyEnter(a: Int, b: Int): Int {
    return a * b
}

/**
 * Has the opposite sign of multiplyEnter and gives the target offset of the outgoing toast during
 * a replacement, so it moves away from the edge.
 */
fun multiplyExitNegated(a: Int, b: Int): Int {
    return (-a) * b
}

private fun toastTransition(
    animationDirection: Int,
    animatedContentScope: AnimatedContentTransitionScope<ToastData?>
): ContentTransform {
    // There are three cases. On a replacement the new toast slides in over 220ms while the old one
    // slides out the opposite way over 180ms; for a top toast 80px tall the new one starts at -80
    // and the old one ends at +80. On a first show the toast slides and fades in while the empty
    // state only fades. On a dismissal the toast slides toward its edge, to -80 for a top toast,
    // and fades out.
    return if (animatedContentScope.initialState != null && animatedContentScope.targetState != null) {
        slideInVertically(animationSpec = tween(220)) {
            multiplyEnter(animationDirection, it)
        } + fadeIn() togetherWith slideOutVertically(animationSpec = tween(180)) {
            multiplyExitNegated(animationDirection, it)
        } + fadeOut()
    } else if (animatedContentScope.targetState != null) {
        slideInVertically(animationSpec = tween(220)) {
            multiplyPositive(animationDirection, it)
        } + fadeIn() togetherWith fadeOut(animationSpec = tween(180))
    } else {
        fadeIn(animationSpec = tween(150)) togetherWith slideOutVertically(
            animationSpec = tween(180)
        ) {
            multiplyFallback(animationDirection, it)
        } + fadeOut()
    }
}
