package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface WidgetAppSettingDataStore {
    val widgetItemFirst: Flow<Any?>
    val widgetItemTwo: Flow<Any?>
    val widgetItemThree: Flow<Any?>
    val widgetItemFour: Flow<Any?>
    val isVisibleBalanceWidget: Flow<Boolean>

    /**
     * Setters take Any?, so the accepted item types are left to the implementation.
     */
    suspend fun setFirstItem(item: Any?)
    suspend fun setTwoItem(item: Any?)
    suspend fun setThreeItem(item: Any?)
    suspend fun setFourItem(item: Any?)
    suspend fun setIsVisibleBalanceWidget(isVisible: Boolean)
}
