/*
 * An in-memory implementation of the UICache contract.
 */
package uz.click.sdui.data.cache

internal class UIMemoryCache : UICache {

    override fun clear() {
    }

}
