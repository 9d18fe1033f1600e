/*
 * Converts both radar response records into app models, replacing nulls with fixed fallbacks.
 */
@file:JvmName("NearbyUserResponseKt")

package uz.click.evo.data.remote.response.click_radar

import java.math.BigDecimal
import uz.myid.android.sdk.NearbyUser
import uz.click.evo.data.local.dto.clickradar.NotifyStatus
import uz.click.evo.data.local.dto.clickradar.RadarNotifyContent

/**
 * A missing distance becomes Double.MAX_VALUE, so this user compares as farther than any user with
 * a known distance.
 */
fun NearbyUserResponse.toDto() = NearbyUser(
    clientId = clientId,
    name = name ?: "CLICK USER",
    phoneNumber = phoneNumber,
    imageUrl = imageUrl,
    distance = this.distance ?: Double.MAX_VALUE
)

/**
 * A null client id becomes 0, a null amount becomes zero, and a null status reaches findByValue as
 * an empty string.
 */
fun NearbyReceiving.toDto() = RadarNotifyContent(
    clientId = clientId ?: 0L,
    name = name,
    imgUrl = imageUrl ?: "",
    amount = amount ?: BigDecimal.ZERO,
    status = NotifyStatus.findByValue(status ?: "")
)
