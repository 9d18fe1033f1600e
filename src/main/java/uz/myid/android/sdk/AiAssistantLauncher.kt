/*
 * Shows the assistant dialog over a blurred screenshot of the activity, unless a dialog under the
 * same tag is already added and visible. The activity window is captured through BlurCapture. A
 * non-null capture is blurred on the IO dispatcher inside the activity's lifecycle scope, and the
 * result becomes the dialog's background. A null capture, or any failure while blurring other than
 * cancellation, still shows the dialog, only without a background. The flags and the scenario pass
 * unchanged down the chain of calls and end up in the dialog's arguments.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.ui.navigator.dialog.AiAssistantDialog

/**
 * Helper for showing the AI Assistant dialog over a blurred screenshot of the activity.
 */
object AiAssistantLauncher {

    fun showDialogIfNotVisible(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        isFullScreen: Boolean,
        blurBackgroundEnabled: Boolean,
        enableContextCaptureForAi: Boolean,
        isNightModeActive: Boolean,
        scenario: AiAssistantParams,
    ) {
        // The dialog's class name is the fragment tag, so this lookup finds the same dialog that
        // createAndShowDialog adds under that tag.
        val tag = AiAssistantDialog::class.java.name
        val fragment = fragmentManager.findFragmentByTag(tag)
        // Returns only when the fragment is both added and visible; a fragment that is found but
        // hidden or not added does not stop a new dialog from being created.
        if (fragment != null && fragment.isAdded && fragment.isVisible)
            return

        // The callback receives the captured bitmap, which may be null; showDialogWithBitmap
        // handles both cases.
        BlurCapture.instance.capture(activity.window) {
            showDialogWithBitmap(
                fragmentManager = fragmentManager,
                tag = tag,
                isFullScreen = isFullScreen,
                activity = activity,
                bitmap = it,
                blurBackgroundEnabled = blurBackgroundEnabled,
                enableContextCaptureForAi = enableContextCaptureForAi,
                isNightModeActive = isNightModeActive,
                scenario = scenario,
            )
        }
    }

    private fun showDialogWithBitmap(
        fragmentManager: FragmentManager,
        tag: String,
        isFullScreen: Boolean,
        activity: FragmentActivity,
        bitmap: Bitmap?,
        blurBackgroundEnabled: Boolean,
        enableContextCaptureForAi: Boolean,
        isNightModeActive: Boolean,
        scenario: AiAssistantParams,
    ) {
        // A null capture skips the overlay, the coroutine and the recycling, and shows the dialog
        // right away.
        if (bitmap == null) {
            createAndShowDialog(
                fragmentManager,
                null,
                tag,
                isFullScreen,
                blurBackgroundEnabled,
                enableContextCaptureForAi,
                scenario,
            )
        } else {
            // With blur disabled, createBlurredBackground is passed null in place of the overlay
            // drawable.
            val backgroundDrawable = if (blurBackgroundEnabled) {
                ContextCompat.getDrawable(
                    activity,
                    DrawableRes.backgroundDrawable
                )
            } else {
                null
            }
            // Drawable alpha runs from 0 to 255, so in night mode 25 makes the overlay about 10%
            // opaque before it is blended.
            if (isNightModeActive && backgroundDrawable != null)
                backgroundDrawable.alpha = 25
            // The work is tied to the activity's lifecycle scope, so destroying the activity
            // cancels it and no dialog is shown.
            activity.lifecycleScope.launch {
                try {
                    try {
                        // Blurring runs off the main thread; showDialog then runs back on the
                        // dispatcher of the lifecycle scope.
                        val background = withContext(Dispatchers.IO) {
                            // Apply blur to screenshot
                            BlurCapture.instance.createBlurredBackground(
                                bitmap,
                                backgroundDrawable,
                            )
                        }
                        showDialog(
                            fragmentManager,
                            background,
                            tag,
                            isFullScreen,
                            blurBackgroundEnabled,
                            enableContextCaptureForAi,
                            scenario,
                        )
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a cancelled coroutine stops instead of
                        // falling through to the no-background dialog.
                        if (e is CancellationException) throw e
                        // Any other exception while blurring still shows the dialog, only without
                        // a background.
                        showDialog(
                            fragmentManager,
                            null,
                            tag,
                            isFullScreen,
                            blurBackgroundEnabled,
                            enableContextCaptureForAi,
                            scenario,
                        )
                    }
                } finally {
                    // Runs on every outcome, cancellation included; only the value returned by
                    // createBlurredBackground is handed to the dialog, never this screenshot.
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * Forwards every argument unchanged to createAndShowDialog.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        bitmap: Bitmap?,
        tag: String,
        isFullScreen: Boolean,
        blurBackgroundEnabled: Boolean,
        enableContextCaptureForAi: Boolean,
        scenario: AiAssistantParams,
    ) {
        // Add dialog with prepared background
        createAndShowDialog(
            fragmentManager,
            bitmap,
            tag,
            isFullScreen,
            blurBackgroundEnabled,
            enableContextCaptureForAi,
            scenario,
        )
    }

    /**
     * Builds a new dialog on each call and shows it under the given tag. blurBackgroundEnabled is
     * stored as "is_identity_enabled" and enableContextCaptureForAi as "ai_vad_enable".
     */
    fun createAndShowDialog(
        fragmentManager: FragmentManager,
        bitmap: Bitmap?,
        tag: String,
        isFullScreen: Boolean,
        blurBackgroundEnabled: Boolean,
        enableContextCaptureForAi: Boolean,
        scenario: AiAssistantParams,
    ) {
        val dialog = AiAssistantDialog()

        // Set background if bitmap is available
        bitmap?.let {
            // The bitmap is set as a property rather than in the arguments bundle, so if the
            // system recreates the fragment only the arguments come back.
            dialog.backgroundBitmap = it
        }

        // Pass arguments
        dialog.arguments = bundleOf(
            "is_full_screen" to isFullScreen,
            "is_identity_enabled" to blurBackgroundEnabled,
            "ai_vad_enable" to enableContextCaptureForAi,
            "scenario_id" to scenario.scenarioId,
            "prefill" to scenario.prefill,
            "autosend" to scenario.autosend,
        )

        // Show dialog
        dialog.show(fragmentManager, tag)
    }

    /**
     * Takes the fragment manager from the activity and reads night mode from its resources; all
     * three flags default to false.
     */
    fun showDialogForActivity(
        activity: FragmentActivity,
        isFullScreen: Boolean = false,
        blurBackgroundEnabled: Boolean = false,
        enableContextCaptureForAi: Boolean = false,
        scenario: AiAssistantParams,
    ) {
        showDialogIfNotVisible(
            activity.supportFragmentManager,
            activity,
            isFullScreen,
            blurBackgroundEnabled,
            enableContextCaptureForAi,
            ThemeUtils.isNightMode(activity.resources),
            scenario,
        )
    }
}

/** The scenario the assistant opens with; each value goes to the dialog as is, null when unset. */
data class AiAssistantParams(
    val scenarioId: Int? = null,
    val prefill: Boolean? = null,
    val autosend: Boolean? = null,
)

/**
 * An activity's entry: showBiometricPrompt goes to the dialog as "is_identity_enabled",
 * showPinPrompt as "ai_vad_enable".
 */
fun FragmentActivity.showAiAssistant(
    isFullScreen: Boolean = false,
    showBiometricPrompt: Boolean,
    showPinPrompt: Boolean,
    params: AiAssistantParams,
) = AiAssistantLauncher.showDialogForActivity(this, isFullScreen, showBiometricPrompt, showPinPrompt, params)
