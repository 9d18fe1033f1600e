/*
 * Gives each update level a number: NONE is 0, RECOMMENDED is 1 and IMMEDIATE is 2.
 */
package uz.click.evo.data.enums

enum class UpdateLevel(val value: Int) {
    IMMEDIATE(2), RECOMMENDED(1), NONE(0)
}
