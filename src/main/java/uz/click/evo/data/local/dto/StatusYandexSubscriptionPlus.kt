/*
 * Enumerates four subscription statuses, from trial through not active.
 */
package uz.click.evo.data.local.dto

enum class StatusYandexSubscriptionPlus {
    TRIAL,
    ACTIVE,
    ACTIVE_BUT_TURN_OFF,
    NOT_ACTIVE
}
