/*
 * Bundles an app's optional icon, name, application id and a SuspiciousAppReason.
 */
package uz.click.evo.data.local.dto.suspicious

import android.graphics.drawable.Drawable

data class SuspiciousAppDto(
    val icon: Drawable?,
    val name: String,
    val applicationId: String,
    val reason: SuspiciousAppReason,
)
