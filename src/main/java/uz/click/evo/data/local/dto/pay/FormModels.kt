/*
 * Declares one top-level string constant, "favorite_name", visible across the package.
 */
package uz.click.evo.data.local.dto.pay

const val FAVORITE_NAME_INPUT = "favorite_name"
