/*
 * Holds a single id, defaulting to zero; generated equality compares that id alone.
 */
package uz.click.evo.data.local.entity

data class ViewedStory(
    val id: Long = 0,
)
