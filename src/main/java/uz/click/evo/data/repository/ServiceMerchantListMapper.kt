/*
 * Maps a page of remote service merchants to local ServiceMerchant rows for the current language,
 * sorts them by priority and returns them, while also updating the stored services for the group
 * identified by id. Only plain listings are persisted; searches and calls without an id are just
 * mapped and returned. Paging decides the write: page 1 resets the stored rows first, and later
 * pages add to them.
 */
package uz.click.evo.data.repository

import com.app.basemodule.utils.lang.Lingver

import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse

internal class ServiceMerchantListMapper(
    private val impl: PaymentRepositoryImpl,
    private val myHome: Boolean?,
    private val id: Int?,
    private val searchText: String?,
    private val page: Int
) : io.reactivex.functions.Function<List<ServiceMerchantResponse>, List<ServiceMerchant>> {
    override fun apply(dataRemote: List<ServiceMerchantResponse>): List<ServiceMerchant> {
        val list = mutableListOf<ServiceMerchant>().apply {
            dataRemote.forEach {
                add(it.parseToLocal(Lingver.LANGUAGE_CURRENT, myHome))
            }
        }
        if (list.size > 1)
            list.sortBy { category -> category.priority }
        // Searches and calls without an id skip the database; for example, searchText "gas" with
        // id 3 returns the sorted list untouched.
        if (searchText.isNullOrEmpty() && id != null) {
            impl.database.serviceDao().getServiceSorted(id, Lingver.LANGUAGE_CURRENT, Int.MAX_VALUE).subscribe({ local ->
                if (myHome == true) {
                    // In myHome mode only flags change: page 1 first calls
                    // changeToDefaultValueMyHome for this id, then this page's ids are passed to
                    // updateMyHomeList, and no rows are replaced.
                    if (page == 1) impl.database.serviceDao().changeToDefaultValueMyHome(id)
                    // Shadows the outer list with ids only; the method still returns the
                    // merchants.
                    val list = list.map { it.id }
                    impl.database.serviceDao().updateMyHomeList(list)
                } else {
                    // keep the locally stored myHome flags on the fresh remote items
                    local.forEach { localItem ->
                        list.find { remoteItem -> remoteItem.id == localItem.id }?.myHome = localItem.myHome
                    }
                    // Page 1 clears the stored rows for this id and language before inserting, so
                    // pages 2 and on are added to page 1's rows.
                    if (page == 1) impl.database.serviceDao().clearTable(id, Lingver.LANGUAGE_CURRENT)
                    impl.database.serviceDao().insertServices(list)
                }
            }, {
                if (myHome == true) {
                    if (page == 1) impl.database.serviceDao().changeToDefaultValueMyHome(id)
                    val list = list.map { it.id }
                    impl.database.serviceDao().updateMyHomeList(list)
                } else {
                    // After a failed local read, the same writes happen but without carrying over
                    // the stored myHome flags.
                    if (page == 1) impl.database.serviceDao().clearTable(id, Lingver.LANGUAGE_CURRENT)
                    impl.database.serviceDao().insertServices(list)
                }
            })
        }
        return list
    }
}
