/*
 * Holds two DivKit variable names, one for progress, one for visibility.
 */
package uz.click.sdui.download_manager

import androidx.annotation.Keep

@Keep
data class DivkitProgress(
    @Keep val progressVariable: String,
    @Keep val visibilityVariable: String
)
