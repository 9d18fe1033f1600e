/*
 * Issuer kinds; each title is matched against loaded issuer titles.
 */
package uz.click.evo.ui.transfer.banks

enum class IssuerType(val title: String) {
    UZCARD("Uzcard"),
    HUMO("Humo")
}
