/*
 * Declares an empty class AddCard with no members or behaviour.
 */
package uz.click.evo.ui.evo

class AddCard
