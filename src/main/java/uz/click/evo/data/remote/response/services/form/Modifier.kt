/*
 * Parcelable rule: a list of from strings, one to string, and a ModifierType defaulting to
 * UNKNOWN.
 */
package uz.click.evo.data.remote.response.services.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Modifier(
    var from: List<String> = listOf(),
    var to: String = "",
    var type: ModifierType = ModifierType.UNKNOWN
) : Parcelable
