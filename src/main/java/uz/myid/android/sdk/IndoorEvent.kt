package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorService

/** What a tap on a nearby place leads to: its payment by QR (no version, or QR only), or its service form. */
sealed interface IndoorEvent {
    data class ShowQr(val service: IndoorService) : IndoorEvent
    data class Select(val service: IndoorService) : IndoorEvent
}
