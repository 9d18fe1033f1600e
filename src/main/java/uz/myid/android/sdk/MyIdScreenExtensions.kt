package uz.myid.android.sdk

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** View and window helpers of the capture screens (IdentificationScreen, FaceDetectionScreen). */

fun ComponentActivity.applyEdgeToEdge() = enableEdgeToEdge()

/** Pads the content by the navigation bar's height, so the bottom controls stay above it. */
fun ComponentActivity.handleBottomSystemInsets() {
    val content = findViewById<View>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
    }
}

/** The capture screens keep the screen on while the camera runs. */
fun ComponentActivity.setupWindow() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun View.clickListener(block: (View) -> Unit) = setOnClickListener(block)

fun View.visible(visible: Boolean) {
    isVisible = visible
}

fun Long.formatDuration(): String = TextUtils2.formatDuration(this)

fun ComponentActivity.launchRepeatOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

fun ComponentActivity.registerPermissionLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), onResult)

/** Puts the icon at the start of the text, tinted with the text's colour; 0 removes it. */
fun TextView.setDrawableStartAndTint(iconRes: Int) {
    val icon = if (iconRes == 0) null else ContextCompat.getDrawable(context, iconRes)?.mutate()
    icon?.setTint(currentTextColor)
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}

/** Shows text with its first occurrence of boldPart in bold. */
fun TextView.setHtmlBoldText(text: String, boldPart: String) {
    val spannable = SpannableString(text)
    val start = text.indexOf(boldPart)
    if (boldPart.isNotEmpty() && start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + boldPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
}

/** The "powered by" image: no image of its own here, so it is cleared. */
fun ImageView.setPlaceholderImage() = setImageDrawable(null)

/**
 * Called by FaceDetectionScreen once the result is stored, before it finishes. What it did beyond
 * that is not recovered: the screen's own onDestroy releases the detector and the camera.
 */
fun ComponentActivity.completeCapture() {
}
