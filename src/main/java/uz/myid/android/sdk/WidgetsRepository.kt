package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** The main page's widgets: the enabled ones in the order the user chose. */
interface WidgetsRepository {
    fun getIt(): Flow<List<MainScreenWidgets>>
}
