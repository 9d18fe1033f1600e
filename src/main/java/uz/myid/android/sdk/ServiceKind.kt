/*
 * Three service kinds: CLICK_PULSE, MYCAR and AI.
 */
package uz.myid.android.sdk

enum class ServiceKind {
    CLICK_PULSE,
    MYCAR,
    AI
}
