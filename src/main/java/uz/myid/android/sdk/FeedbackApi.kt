package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.menu.MenuDetailDto
import uz.click.evo.data.local.entity.menuservices.MenuRegionEntity

/**
 * The menu's mini-app services on the server (the view models hold it as menuServiceRepository):
 * their regions, the marks a user leaves on a mini app, and messages to its support.
 */
interface FeedbackApi {
    /** Emits whenever the menu's services should be loaded again. */
    fun getClient(): Flow<*>

    /** The menu's regions in the current language, again on each change. */
    fun getPreferences(): Flow<List<MenuRegionEntity>>

    suspend fun fetchCards(id: String)

    suspend fun fetchHistory(id: String): Boolean

    /** The mini app's offer (its title, merchant, offer link and whether it is accepted). */
    suspend fun fetchNotifications(id: String?): MenuDetailDto

    suspend fun fetchTransactions(id: String)

    suspend fun fetchUserInfo(id: String)

    suspend fun logout()

    /** Rating defaults to null; col and body are always passed as given. */
    suspend fun sendFeedback(col: String, body: String, rating: Int? = null)
}
