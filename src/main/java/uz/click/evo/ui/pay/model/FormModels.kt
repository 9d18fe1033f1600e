/*
 * Defines the key that names the favourite-name input field in forms.
 */
package uz.click.evo.ui.pay.model

const val FAVORITE_NAME_INPUT = "favorite_name"
