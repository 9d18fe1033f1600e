/*
 * The two payment types that a PIN entry route can carry.
 */
package uz.click.evo.screens.pinentry.clickpasshumo

enum class ClickPassHumoType {
    CLICK_PASS,
    HUMO_PAY
}
