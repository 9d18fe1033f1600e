package uz.myid.android.sdk

import uz.click.evo.data.local.entity.FineData

/** The stored fines (table fine_data); FineDataDao_Impl runs its statements. */
abstract class FineDataDao {

    abstract fun insertAll(items: List<FineData>)

    abstract fun deleteAll()

    abstract fun getAll(): List<FineData>

    abstract fun updateStatus(id: Long, status: Int)

    /** Replaces the stored fines with the server's list. */
    fun store(items: List<FineData>) {
        deleteAll()
        insertAll(items)
    }
}
