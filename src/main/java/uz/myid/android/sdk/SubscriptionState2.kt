/*
 * Lists the four subscription states a value can take.
 */
package uz.myid.android.sdk

enum class SubscriptionState2 {
    TRIAL,
    ACTIVE,
    ACTIVE_BUT_TURN_OFF,
    NOT_ACTIVE,
}
