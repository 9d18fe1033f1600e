/*
 * Immutable overlay display state; callers must give the full-screen mode and the blur, and the
 * other fields have defaults.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

data class AiOverlayState(
  val isFullScreen: Boolean,
  val blur: Bitmap?,
  val scenarioId: Int? = null,
  val isPrefill: Boolean = false,
  val isAutosend: Boolean = false
)
