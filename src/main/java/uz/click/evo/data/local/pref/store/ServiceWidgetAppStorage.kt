/*
 * Declares four widget slots that can hold any object or null, and one call per slot to put a
 * Favourites into it.
 */
package uz.click.evo.data.local.pref.store

import uz.click.evo.data.local.entity.Favourites

interface ServiceWidgetAppStorage {
    var widgetItemFirst: Any?
    var widgetItemTwo: Any?
    var widgetItemThree: Any?
    var widgetItemFour: Any?

    fun setFavoriteFirstItem(favourites: Favourites)
    fun setFavoriteTwoItem(favourites: Favourites)
    fun setFavoriteThreeItem(favourites: Favourites)
    fun setFavoriteFourItem(favourites: Favourites)
}
