/*
 * Describes a native progress indicator: its title, optional message and behaviour flags.
 */
package uz.click.sdui.download_manager

import androidx.annotation.Keep

@Keep
data class NativeProgress(
    val title: String,
    val enabled: Boolean,
    val message: String?,
    val cancelable: Boolean,
    val indeterminate: Boolean
)
