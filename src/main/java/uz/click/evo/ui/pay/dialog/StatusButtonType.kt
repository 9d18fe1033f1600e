/*
 * Kinds of action a payment status button stands for.
 */
package uz.click.evo.ui.pay.dialog

enum class StatusButtonType {
    ADD_TO_FAVORITE,
    REPEAT,
    REPORTS,
    SUPPORT,
    PRINT,
    OPEN_WALLET,
    DETAIL
}
