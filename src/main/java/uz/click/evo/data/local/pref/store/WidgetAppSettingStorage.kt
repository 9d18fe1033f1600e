/*
 * Declares four untyped widget item slots and a balance-visibility flag; each is read as a Flow
 * and written through its own suspend setter.
 */
package uz.click.evo.data.local.pref.store

import kotlinx.coroutines.flow.Flow

interface WidgetAppSettingStorage {

    val widgetItemFirst: Flow<Any?>
    suspend fun setFirstItem(item: Any?)

    val widgetItemTwo: Flow<Any?>
    suspend fun setTwoItem(item: Any?)

    val widgetItemThree: Flow<Any?>
    suspend fun setThreeItem(item: Any?)

    val widgetItemFour: Flow<Any?>
    suspend fun setFourItem(item:  Any?)

    val isVisibleBalanceWidget: Flow<Boolean>
    suspend fun setIsVisibleBalanceWidget(item: Boolean)
}
