/*
 * Names the steps of the authentication flow.
 */
package uz.click.evo.ui.auth

enum class AuthState {
    AUTH,
    AUTH_CONFIRMATION,
    REGISTRATION,
    PIN_CONFIRMATION,
    PIN_ENTRY,
    PERSONALIZE,
    MAINSCREEN
}
