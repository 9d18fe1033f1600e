/*
 * Holds just one news id, which defaults to zero when none is given.
 */
package uz.click.evo.data.local.entity

data class ViewedNews(val id: Long = 0L)
