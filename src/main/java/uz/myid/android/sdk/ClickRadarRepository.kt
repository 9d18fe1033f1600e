package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.dto.clickradar.RadarNotifyContent

/**
 * Click Radar's server side: the user's radar status at a position (searching, typing to a
 * receiver, cancelled), answered with the users nearby and the notifications addressed to the
 * user; and the report of a transfer made through the radar.
 */
interface ClickRadarRepository {
    suspend fun sendRadarStatus(
        latitude: Double?,
        longitude: Double?,
        status: String?,
        clientId: Long? = null,
    ): Pair<List<NearbyUser>, List<RadarNotifyContent>>

    suspend fun sendRadarTransfer(
        latitude: Double?,
        longitude: Double?,
        status: String,
        amount: BigDecimal,
        receiverId: Long,
    )
}
