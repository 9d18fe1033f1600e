package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.MyAutoWidgetDto
import uz.click.evo.data.remote.response.widget.myauto.MyAutoWidgetResponse

/**
 * The My Auto widget of the main page, written from its implementation (MyAutoWidgetLoader) and
 * its caller (MyAutoViewModel): the server's widget is loaded into the stored one, which is observed.
 */
interface MyAutoWidgetRepository {
    suspend fun loadWidget()

    fun getWidgetFlow(): Flow<MyAutoWidgetDto?>
}

/** The server's My Auto widget as stored (MyAutoWidgetDto): vehicle, fines, OSAGO and tinting. */
internal fun MyAutoWidgetResponse.toDto(): MyAutoWidgetDto = MyAutoWidgetDto(
    plateNumber = data.vehicle,
    counter = data.counter,
    finesTitle = data.fines.title,
    finesDescription = data.fines.description,
    tintingTitle = data.tinting.title,
    tintingProgress = data.tinting.progress,
    osagoTitle = data.osago.title,
    osagoProgress = data.osago.progress,
    ok = data.ok,
    miniAppUrl = data.url,
)
