/*
 * Declares an enum with no constants, so its values() array is empty.
 */
package uz.click.evo.data.enums

enum class Other
