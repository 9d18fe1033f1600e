package uz.myid.android.sdk

import uz.click.evo.data.local.entity.LastSeenMenuService

class ConfirmCodeRepository2(
    val dispatcher: ClientDispatcher,
    val lastSeenDao: LastSeenMenuDao,
    val api: ApiProvider,
    val logger: CoroutineLogger,
    override val preferences: KPreferences,
) : BaseRepository(), LastSeenMenuRepository {

    // A fresh client is resolved for the current session key on every access.
    override val client: KKeyValueClient
        get() = dispatcher.clientFor(sessionKey)

    /**
     * Read from the config on each access, so the client follows a key change.
     */
    val sessionKey: String
        get() = api.config().key

    // Stores the menu service with the current time as its last use,
    // creating the entry when none exists for the key yet.
    override suspend fun fetchCards(menuKey: String) {
        val menus = lastSeenDao.findMenuByKey(menuKey)
        if (menus.isEmpty()) {
            val lastSeenMenu = LastSeenMenuService(
                key = menuKey,
                lastUsedTime = System.currentTimeMillis()
            )
            lastSeenDao.saveMenu(lastSeenMenu)
        } else {
            // Only the first match gets the new time; any other entries stored under the same key
            // keep their old times.
            menus[0].lastUsedTime = System.currentTimeMillis()
            lastSeenDao.saveMenu(menus[0])
        }
    }
}
