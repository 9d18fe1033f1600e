package uz.click.evo.data.repository

import uz.click.evo.data.remote.request.search.TrackSearchKeywordType

/**
 * The search of services: reports to the server which keyword led to an opened service.
 * Written from its callers (the merchant service view models).
 */
interface SearchRepository {
    /** position: the place of the opened service in the results (1 for the first). */
    suspend fun trackSearchKeyword(keyword: String, type: TrackSearchKeywordType, position: Int)
}
