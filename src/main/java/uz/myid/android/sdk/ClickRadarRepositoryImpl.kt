package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.dto.clickradar.NotifyStatus
import uz.click.evo.data.local.dto.clickradar.RadarNotifyContent
import uz.click.evo.data.remote.request.clickradar.NearbyUserByLocationRequest
import uz.click.evo.data.remote.response.click_radar.toDto

class ClickRadarRepositoryImpl(private val service: ClickRadarApi, apiClient: ConfirmationApi? = null) :
    BaseRepository(apiClient), ClickRadarRepository {

    override suspend fun sendRadarStatus(
        latitude: Double?,
        longitude: Double?,
        status: String?,
        clientId: Long?
    ): Pair<List<NearbyUser>, List<RadarNotifyContent>> {
        val messages = service.getNearbyUsersByLocation(
            NearbyUserByLocationRequest(
                latitude = latitude,
                longitude = longitude,
                status = status,
                receiverId = clientId
            )
        )

        val usersMsgList = messages.map { it.toDto() }

        // Keeps one status per clientId. The last receiver wins, except as noted below. Iteration
        // order of the result is unspecified.
        val map = HashMap<Any, RadarNotifyContent>()
        messages.forEach { message ->
            message.receiving.forEach { receiver ->
                val content = receiver.toDto()
                // A SUCCESS arriving for a client still TYPING updates the existing entry in place
                // (status and amount) instead of replacing it.
                if (map.containsKey(content.clientId) && content.status == NotifyStatus.SUCCESS) {
                    if (map[content.clientId]?.status == NotifyStatus.TYPING) {
                        map[content.clientId]?.let { existing ->
                            existing.status = content.status
                            existing.amount = content.amount
                        }
                        // Skips to the next receiver only, not the next message.
                        return@forEach
                    }
                }
                // CANCEL is never stored, but it also does not remove an entry already recorded
                // for that client.
                if (content.status != NotifyStatus.CANCEL) {
                    map[content.clientId] = content
                }
            }
        }

        return Pair(usersMsgList, map.values.toList())
    }

    /** The transfer made through the radar is reported as a status with its amount and receiver. */
    override suspend fun sendRadarTransfer(
        latitude: Double?,
        longitude: Double?,
        status: String,
        amount: BigDecimal,
        receiverId: Long
    ) {
        service.getNearbyUsersByLocation(
            NearbyUserByLocationRequest(latitude, longitude, status, amount, receiverId)
        )
    }
}
