/*
 * Models whether a clipboard value is shown: either Hidden, or Visible carrying its type plus
 * formatted and original text.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.transfer.history.core.models.ClipboardType

sealed interface VisibilityState {
    data object Hidden : VisibilityState
    data class Visible(
        val type: ClipboardType,
        val formattedValue: String,
        val originalValue: String,
    ) : VisibilityState
}
