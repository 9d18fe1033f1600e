/*
 * Describes one installed app flagged as suspicious: its optional icon, display name, application
 * id and the reason it was flagged.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.suspicious.SuspiciousAppReason

import android.graphics.drawable.Drawable

public data class SuspiciousApp(
    public val icon: Drawable?,
    public val name: String,
    public val applicationId: String,
    public val reason: SuspiciousAppReason
) {
    override fun toString(): String {
        return "SuspiciousAppDto(icon=$icon, name=$name, applicationId=$applicationId, reason=$reason)"
    }
}
