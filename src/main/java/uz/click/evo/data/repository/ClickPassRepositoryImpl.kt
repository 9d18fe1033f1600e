/*
 * Sends a time-sync request built from the given Long and returns the server response after
 * passing it through retryUntilNetworkSuccess.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Flowable
import uz.click.evo.data.remote.request.clickpass.TimeSyncRequest
import uz.click.evo.data.remote.response.clickpass.TimeSyncResponse
import uz.click.evo.data.remote.servicies.ClickPassService

class ClickPassRepositoryImpl(
    private val httpService: ClickPassService = ClickPassService.get()
) : ClickPassRepository {

    /**
     * The Long is wrapped unchanged in TimeSyncRequest.
     */
    override fun syncTime(dateTime: Long): Flowable<TimeSyncResponse> {
        return httpService.timeSync(TimeSyncRequest(dateTime))
            .retryUntilNetworkSuccess()
    }
}
