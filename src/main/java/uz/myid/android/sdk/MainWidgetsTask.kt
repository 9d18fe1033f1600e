package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The older root's widgets repository (AsyncTask2, MainViewModel's widgetsRepository) over the main
 * page's widgets: execute() tells whether any widget is enabled, getSpec() follows the enabled list.
 */
class MainWidgetsTask(private val widgetsRepository: WidgetsRepository) : AsyncTask2 {

    override suspend fun execute(): Any? = widgetsRepository.getIt().first().isNotEmpty()

    override fun getSpec(): Flow<*> = widgetsRepository.getIt()
}
