/*
 * Direction of a fast operation: money coming in or going out.
 */
package uz.click.evo.ui.evo

enum class TypeOperation {
    INCOME, OUTCOME
}
