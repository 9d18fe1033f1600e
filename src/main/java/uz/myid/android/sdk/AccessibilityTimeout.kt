/*
 * Turns a timeout into one suited to the user's accessibility settings. On Android Q and later,
 * the content kinds become platform flags and the recommendation is fetched through
 * AccessibilityApi29. On older versions, only touch exploration combined with controls changes the
 * result, lifting it to Long.MAX_VALUE.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager

/**
 * Wrapper around the platform accessibility manager.
 *
 * Provides accessibility-mode aware recomputed timeout values based on content characteristics and
 * a user's current accessibility settings.
 */
class AccessibilityTimeout(
    context: Context
) : AccessibilityTimeoutProvider {
    companion object

    private val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun getRecommendedTimeoutMillis(
        originalTimeoutMillis: Long,
        containsIcons: Boolean,
        containsText: Boolean,
        containsControls: Boolean
    ): Long {
        // Values that do not fit an Int are returned unchanged, because the call below needs
        // toInt(); for example, Long.MAX_VALUE stays Long.MAX_VALUE.
        if (originalTimeoutMillis >= Int.MAX_VALUE) {
            return originalTimeoutMillis
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The flags are ORed into one mask; text plus controls gives FLAG_CONTENT_TEXT or
            // FLAG_CONTENT_CONTROLS, and no content leaves the mask at 0.
            var flags = 0
            if (containsText) {
                flags = flags or AccessibilityManager.FLAG_CONTENT_TEXT
            }
            if (containsControls) {
                flags = flags or AccessibilityManager.FLAG_CONTENT_CONTROLS
            }
            if (containsIcons) {
                flags = flags or AccessibilityManager.FLAG_CONTENT_ICONS
            }
            return AccessibilityApi29.getRecommendedTimeoutMillis(accessibilityManager, originalTimeoutMillis.toInt(), flags)
                .let {
                    // An Int.MAX_VALUE result is widened to Long.MAX_VALUE, matching the value the
                    // older-version path below returns.
                    if (it == Int.MAX_VALUE) {
                        Long.MAX_VALUE
                    } else {
                        it.toLong()
                    }
                }
        }

        if (containsControls && accessibilityManager.isTouchExplorationEnabled) {
            return Long.MAX_VALUE
        }

        return originalTimeoutMillis
    }
}
