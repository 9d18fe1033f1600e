/*
 * Implementations return the cleaned text paired with an adjusted selection index.
 */
package uz.click.evo.utils.amountedittext

interface Cleaner {
    fun clean(text: String, selection: Int): Pair<String, Int>
}
