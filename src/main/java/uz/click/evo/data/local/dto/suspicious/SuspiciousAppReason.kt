/*
 * Enumerates the three reasons a SuspiciousAppDto can carry in its reason field.
 */
package uz.click.evo.data.local.dto.suspicious

enum class SuspiciousAppReason {
    BLACKLIST,
    INSTALL_SOURCE,
    SUSPICIOUS_PERMISSION,
}
