/*
 * Immutable UI state pairing an app's icon, name and id with its reason.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.suspicious.SuspiciousAppReason

import android.graphics.drawable.Drawable

data class SuspiciousAppUiState(
    val icon: Drawable?,
    val name: String,
    val applicationId: String,
    val reason: SuspiciousAppReason
)
