/*
 * A cache contract whose only operation is clearing its contents.
 */
package uz.click.sdui.data.cache

internal interface UICache {
    fun clear()
}
