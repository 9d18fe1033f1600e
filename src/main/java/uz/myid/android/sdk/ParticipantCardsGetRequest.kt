/*
 * Moshi model carrying one mutable chat_id that defaults to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ParticipantCardsGetRequest(@field:Json(name = "chat_id") var chatId: Long = 0)
