package uz.myid.android.sdk

import java.math.BigDecimal

class ChatMessageRepository(private val service: ChatApi, apiClient: ConfirmationApi) :
    BaseRepository(apiClient), ChatRepository {

    override suspend fun getMessagesWithStatuses(
        latitude: Double?,
        longitude: Double?,
        query: String?,
        distance: BigDecimal?,
        lastId: Long?
    ): Pair<List<RadarNotifyContent>?, List<RadarNotifyContent>?> {
        val messages = service.fetchNearbyUsers(
            NearbyUsersRequest(
                latitude = latitude,
                longitude = longitude,
                query = query,
                distance = distance,
                lastId = lastId
            )
        )

        val usersMsgList = messages.map { ChatMapper.toDto(it) }

        // Keeps one status per clientId. The last receiver wins, except as noted below. Iteration
        // order of the result is unspecified.
        val map = HashMap<Any, RadarNotifyContent>()
        messages.forEach { message ->
            message.receiving.forEach { receiver ->
                val content = ChatMapper.toDto(receiver)
                // A SUCCESS arriving for a client still TYPING updates the existing entry in place
                // (status and amount) instead of replacing it.
                if (map.containsKey(content.clientId) && content.status == TypingStatus.SUCCESS) {
                    if (map[content.clientId]?.status == TypingStatus.TYPING) {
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
                if (content.status != TypingStatus.CANCEL) {
                    map[content.clientId] = content
                }
            }
        }

        return Pair(usersMsgList, map.values.toList())
    }
}
