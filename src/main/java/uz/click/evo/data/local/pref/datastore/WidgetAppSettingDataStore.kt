package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface WidgetAppSettingDataStore {
    val widgetItemFirst: Flow<String?>
    val widgetItemTwo: Flow<String?>
    val widgetItemThree: Flow<String?>
    val widgetItemFour: Flow<String?>
    val isVisibleBalanceWidget: Flow<Boolean?>

    /**
     * Setters take Any, so the accepted item types are left to the implementation.
     */
    suspend fun setFirstItem(item: Any)
    suspend fun setTwoItem(item: Any)
    suspend fun setThreeItem(item: Any)
    suspend fun setFourItem(item: Any)
    suspend fun setIsVisibleBalanceWidget(isVisible: Boolean)
}
