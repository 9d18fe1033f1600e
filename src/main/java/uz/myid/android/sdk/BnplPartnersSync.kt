package uz.myid.android.sdk

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.click.evo.data.local.pref.datastore.BnplDataStore
import uz.click.evo.data.remote.request.bnpl.GetAvailableAccountsListRequest

/**
 * The BNPL (instalments) partners and the cards each offers, as the main screen refreshes them
 * (CheckoutService, the older root's bnplRepository: refresh, then fetchDetails). Written from
 * BnplRepositoryImpl, which stays out (its partner and card stores and the checkout's confirmation
 * stand nowhere): the partners go to BnplDataStore, the card ids to the bnpl_available_card_ids
 * table. The checkout and its PIN/code steps have no caller in the build and are not joined. The work
 * runs on the IO dispatcher: a data-store edit runs its change in the caller's context, and the main
 * thread may be waiting in a blocking read or write of the same store (the legacy storages).
 */
class BnplPartnersSync(
    private val api: BnplApi,
    private val partnerStore: BnplDataStore,
    private val database: RoomDatabase,
) : CheckoutService {

    /** Each stored partner's cards replace the ones kept for it; one failed partner does not stop the rest. */
    override suspend fun refresh(): Any? = withContext(Dispatchers.IO) {
        for (partner in partnerStore.readAvailablePartners()) {
            runCatching {
                val cards = api.getBnplAvailableCards(GetAvailableAccountsListRequest(partner)).cards
                saveCards(partner, cards)
            }.onFailure { e ->
                Logger.withTag("Bnpl").error(e, "syncEligibleCards failed for partner=$partner")
            }
        }
        Unit
    }

    /**
     * The partners the server offers (of "jit" and "split") are stored, "jit" before "split" as the
     * primary; a failed fetch clears both. A primary kept before that the server no longer offers
     * loses its cards.
     */
    override suspend fun fetchDetails(): Any? = withContext(Dispatchers.IO) {
        val partners = try {
            api.getBnplAvailablePartners().list
        } catch (e: Throwable) {
            Logger.withTag("Bnpl").error(e, "Failed to fetch partners")
            partnerStore.updateAvailablePartners(emptyList())
            partnerStore.updatePrimaryPartner(null)
            return@withContext Unit
        }
        partnerStore.updateAvailablePartners(partners.filter { it in listOf("jit", "split") })
        val selected = when {
            partners.contains("jit") -> "jit"
            partners.contains("split") -> "split"
            else -> null
        }
        val preferred = partnerStore.readPrimaryPartner()
        partnerStore.updatePrimaryPartner(selected)
        if (preferred != null && preferred !in partners) {
            saveCards(preferred, emptyList())
        }
        Unit
    }

    private suspend fun saveCards(partner: String, cards: List<Long>) {
        performSuspending(database, isReadOnly = false, inTransaction = true) { connection ->
            val delete = connection.prepare("DELETE FROM bnpl_available_card_ids WHERE partner = ?")
            try {
                delete.bindText(1, partner)
                delete.step()
            } finally {
                delete.close()
            }
            val insert = connection.prepare("INSERT OR REPLACE INTO bnpl_available_card_ids (id, partner) VALUES (?, ?)")
            try {
                for (id in cards) {
                    insert.bindLong(1, id)
                    insert.bindText(2, partner)
                    insert.step()
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
    }

    override suspend fun getCheckout(
        id: Int,
        position: Long?,
        headers: HashMap<*, *>?,
        query: HashMap<*, *>?,
        body: HashMap<*, *>?,
        payload: CheckoutPayload?,
        key: String?,
    ): Any? = notJoined()

    override suspend fun cancel(): Any? = notJoined()

    override suspend fun submitPin(pin: String?): Any? = notJoined()

    override suspend fun verifyCode(code: String?): Any? = notJoined()

    private fun notJoined(): Nothing = throw UnsupportedOperationException("no caller of this BNPL call is in the build")
}
