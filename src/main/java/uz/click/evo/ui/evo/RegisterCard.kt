/*
 * Stateless marker; the card adapter shows a registration tile for each instance in its list.
 */
package uz.click.evo.ui.evo

class RegisterCard()
