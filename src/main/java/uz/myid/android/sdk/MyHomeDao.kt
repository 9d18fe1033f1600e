/*
 * Stores and reads MyHomeEntity rows in my_home_table through a Room database, implementing
 * MyHomeRepository's operations. Writes run inside transactions. Reads either block the caller or
 * are exposed as a Flow. Each operation prepares a statement on the connection Room hands it and
 * closes that statement in a finally block. Inserts go through the nested adapter, which binds
 * thirteen columns by position, while the companion's readers look columns up by name. The insert
 * column list, the bind indices and the entity constructor's argument order therefore have to
 * change together.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending

import kotlinx.coroutines.flow.Flow

import uz.click.evo.data.local.entity.myhome.MyHomeEntity

class MyHomeDao(
    private val database: RoomDatabase
) : MyHomeRepository() {

    /**
     * Created once per DAO and reused for every saveHomes call; insertAllInTransaction reaches it
     * through its dao argument because the companion has no instance of its own.
     */
    private val insertionAdapter: EntityInsertAdapter<MyHomeEntity> = MyHomeEntityInsertionAdapter()

    /**
     * Clears every row in one write transaction; an already empty table is not an error, the
     * statement simply affects nothing.
     */
    override suspend fun deleteAll() {
        val sql = "DELETE FROM my_home_table"
        return performSuspending(db = database, isReadOnly = false, inTransaction = true) {
            connection -> executeDelete(sql = sql, connection = connection)
        }
    }

    /**
     * Runs synchronously on the calling thread in a read-only access; when no row has this id,
     * queryById throws IllegalStateException, so a missing home surfaces as an exception, never as
     * null.
     */
    override fun findHome(id: Long): MyHomeEntity {
        val sql = "SELECT * FROM my_home_table WHERE id = ?"
        return performBlocking(db = database, isReadOnly = true, inTransaction = false) {
            connection -> queryById(sql = sql, id = id, connection = connection)
        }
    }

    /**
     * Inserts or replaces all homes in one transaction and returns the row ids in the same order
     * as the input list.
     */
    override suspend fun saveHomes(homes: List<MyHomeEntity>): List<Long> {
        return performSuspending(db = database, isReadOnly = false, inTransaction = true) {
            connection -> insertAllInTransaction(dao = this, homes = homes, connection = connection)
        }
    }

    // Runs the base implementation inside a single transaction.
    override suspend fun refresh(homes: List<MyHomeEntity>) {
        // If the base implementation throws, the transaction rolls back, so none of the writes it
        // made through this database are kept.
        performInTransactionSuspending(db = database, 
            block = { super.refresh(homes) }
        )
    }

    /**
     * Room reruns queryAll and emits a fresh list whenever my_home_table is invalidated by a write
     * through this database, so changes from saveHomes, removeHome and deleteAll reach collectors
     * without polling.
     */
    override fun loadHomeIds(): Flow<List<MyHomeEntity>> {
        val sql = "SELECT * FROM my_home_table ORDER BY sortOrder ASC"
        return createFlow(db = database, inTransaction = false, tableNames = arrayOf("my_home_table")) {
            connection -> queryAll(sql = sql, connection = connection)
        }
    }

    // Blocking, as its caller (the messaging service) runs off the main thread.
    override fun removeHome(id: Long) {
        val sql = "DELETE FROM my_home_table WHERE id = ?"
        // The positional arguments here are isReadOnly = false and inTransaction = true, the same
        // settings deleteAll passes by name.
        performBlocking(database, false, true) { connection ->
            val stmt = connection.prepare(sql)
            try {
                // SQLite parameters are 1-based; an id with no matching row deletes nothing and
                // raises no error.
                stmt.bindLong(1, id)
                stmt.step()
            } finally {
                // Closed in finally so the prepared statement is released even when binding or
                // stepping throws.
                stmt.close()
            }
        }
    }

    /**
     * Supplies the INSERT OR REPLACE statement and binds one entity into it; a conflicting
     * existing row is replaced rather than making the insert fail.
     */
    class MyHomeEntityInsertionAdapter : EntityInsertAdapter<MyHomeEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `my_home_table` (`id`,`title`,`isAutoCreated`,`cadastre`,`district`,`street`,`buildingNumber`,`apartmentNumber`,`isMain`,`image`,`imageId`,`isOwner`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
        /**
         * Indices 1 to 13 follow the column list in createQuery exactly, so a column added there
         * needs a bind at the matching index here. Booleans become 1 or 0; for example, isMain =
         * true binds 1L at index 9.
         */
        override fun bind(statement: SQLiteStatement, entity: MyHomeEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.title)
            val value = if (entity.isAutoCreated) 1L else 0L
            statement.bindLong(3, value)
            entity.cadastre.let {
                // A null value is bound as SQL NULL, which the readers detect with isNull and map
                // back to Kotlin null.
                if (it == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, it)
                }
            }
            entity.district.let {
                if (it == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, it)
                }
            }
            entity.street.let {
                if (it == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, it)
                }
            }
            entity.buildingNumber.let {
                if (it == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, it)
                }
            }
            entity.apartmentNumber.let {
                if (it == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, it)
                }
            }
            val value2 = if (entity.isMain) 1L else 0L
            statement.bindLong(9, value2)
            entity.image.let {
                if (it == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, it)
                }
            }
            entity.imageId.let {
                if (it == null) {
                    statement.bindNull(11)
                } else {
                    // imageId is the only nullable numeric column, so it uses bindLong rather than
                    // bindText when present.
                    statement.bindLong(11, it)
                }
            }
            val value3 = if (entity.isOwner) 1L else 0L
            statement.bindLong(12, value3)
            // The Int is widened to Long for binding; the readers narrow it back with toInt.
            statement.bindLong(13, entity.sortOrder.toLong())
        }
    }


    companion object {
        fun queryAll(sql: String, connection: SQLiteConnection): List<MyHomeEntity> {
            val stmt = connection.prepare(sql)
            try {
                // Indices are resolved by name once, before stepping, so the column order SELECT *
                // produces does not matter; a missing column throws here rather than on the first
                // row.
                val columnId = getColumnIndexOrThrow(stmt = stmt, name = "id")
                val columnTitle = getColumnIndexOrThrow(stmt = stmt, name = "title")
                val columnIsAutoCreated = getColumnIndexOrThrow(stmt = stmt, name = "isAutoCreated")
                val columnCadastre = getColumnIndexOrThrow(stmt = stmt, name = "cadastre")
                val columnDistrict = getColumnIndexOrThrow(stmt = stmt, name = "district")
                val columnStreet = getColumnIndexOrThrow(stmt = stmt, name = "street")
                val columnBuildingNumber = getColumnIndexOrThrow(stmt = stmt, name = "buildingNumber")
                val columnApartmentNumber = getColumnIndexOrThrow(stmt = stmt, name = "apartmentNumber")
                val columnIsMain = getColumnIndexOrThrow(stmt = stmt, name = "isMain")
                val columnImage = getColumnIndexOrThrow(stmt = stmt, name = "image")
                val columnImageId = getColumnIndexOrThrow(stmt = stmt, name = "imageId")
                val columnIsOwner = getColumnIndexOrThrow(stmt = stmt, name = "isOwner")
                val columnSortOrder = getColumnIndexOrThrow(stmt = stmt, name = "sortOrder")

                // An empty table yields an empty list, not an error.
                val result = mutableListOf<MyHomeEntity>()
                while (stmt.step()) {
                    val currentId = stmt.getLong(columnId)
                    val currentTitle = stmt.getText(columnTitle)
                    // Any non-zero stored value reads as true, so both 1 and 2 map to true and
                    // only 0 maps to false.
                    val currentIsAutoCreated = stmt.getLong(columnIsAutoCreated).toInt() != 0
                    // isNull is checked first so a stored NULL becomes null instead of being read
                    // as text.
                    val currentCadastre = if (stmt.isNull(columnCadastre)) null else stmt.getText(columnCadastre)
                    val currentDistrict = if (stmt.isNull(columnDistrict)) null else stmt.getText(columnDistrict)
                    val currentStreet = if (stmt.isNull(columnStreet)) null else stmt.getText(columnStreet)
                    val currentBuildingNumber = if (stmt.isNull(columnBuildingNumber)) null else stmt.getText(columnBuildingNumber)
                    val currentApartmentNumber = if (stmt.isNull(columnApartmentNumber)) null else stmt.getText(columnApartmentNumber)
                    val currentIsMain = stmt.getLong(columnIsMain).toInt() != 0
                    val currentImage = if (stmt.isNull(columnImage)) null else stmt.getText(columnImage)
                    val currentImageId = if (stmt.isNull(columnImageId)) null else stmt.getLong(columnImageId)
                    val currentIsOwner = stmt.getLong(columnIsOwner).toInt() != 0
                    val currentSortOrder = stmt.getLong(columnSortOrder).toInt()
                    // Arguments are positional, so this order must track MyHomeEntity's
                    // constructor.
                    result.add(MyHomeEntity(currentId, currentTitle, currentIsAutoCreated, currentCadastre, currentDistrict, currentStreet, currentBuildingNumber, currentApartmentNumber, currentIsMain, currentImage, currentImageId, currentIsOwner, currentSortOrder))
                }
                return result
            } finally {
                stmt.close()
            }
        }

        fun queryById(sql: String, id: Long, connection: SQLiteConnection): MyHomeEntity {
            val stmt = connection.prepare(sql)
            try {
                stmt.bindLong(1, id)
                val columnId = getColumnIndexOrThrow(stmt = stmt, name = "id")
                val columnTitle = getColumnIndexOrThrow(stmt = stmt, name = "title")
                val columnIsAutoCreated = getColumnIndexOrThrow(stmt = stmt, name = "isAutoCreated")
                val columnCadastre = getColumnIndexOrThrow(stmt = stmt, name = "cadastre")
                val columnDistrict = getColumnIndexOrThrow(stmt = stmt, name = "district")
                val columnStreet = getColumnIndexOrThrow(stmt = stmt, name = "street")
                val columnBuildingNumber = getColumnIndexOrThrow(stmt = stmt, name = "buildingNumber")
                val columnApartmentNumber = getColumnIndexOrThrow(stmt = stmt, name = "apartmentNumber")
                val columnIsMain = getColumnIndexOrThrow(stmt = stmt, name = "isMain")
                val columnImage = getColumnIndexOrThrow(stmt = stmt, name = "image")
                val columnImageId = getColumnIndexOrThrow(stmt = stmt, name = "imageId")
                val columnIsOwner = getColumnIndexOrThrow(stmt = stmt, name = "isOwner")
                val columnSortOrder = getColumnIndexOrThrow(stmt = stmt, name = "sortOrder")

                // Only the first row is read; any further rows are ignored.
                return if (stmt.step()) {
                    val currId = stmt.getLong(columnId)
                    val currTitle = stmt.getText(columnTitle)
                    val currIsAutoCreated = stmt.getLong(columnIsAutoCreated).toInt() != 0
                    val currCadastre = if (stmt.isNull(columnCadastre)) null else stmt.getText(columnCadastre)
                    val currDistrict = if (stmt.isNull(columnDistrict)) null else stmt.getText(columnDistrict)
                    val currStreet = if (stmt.isNull(columnStreet)) null else stmt.getText(columnStreet)
                    val currBuildingNumber = if (stmt.isNull(columnBuildingNumber)) null else stmt.getText(columnBuildingNumber)
                    val currApartmentNumber = if (stmt.isNull(columnApartmentNumber)) null else stmt.getText(columnApartmentNumber)
                    val currIsMain = stmt.getLong(columnIsMain).toInt() != 0
                    val currImage = if (stmt.isNull(columnImage)) null else stmt.getText(columnImage)
                    val currImageId = if (stmt.isNull(columnImageId)) null else stmt.getLong(columnImageId)
                    val currIsOwner = stmt.getLong(columnIsOwner).toInt() != 0
                    val currSortOrder = stmt.getLong(columnSortOrder).toInt()
                    MyHomeEntity(currId, currTitle, currIsAutoCreated, currCadastre, currDistrict, currStreet, currBuildingNumber, currApartmentNumber, currIsMain, currImage, currImageId, currIsOwner, currSortOrder)
                } else {
                    // The return type is non-null, so an empty result throws instead of returning
                    // null.
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'uz.click.evo.`data`.local.entity.myhome.MyHomeEntity'.")
                }
            } finally {
                stmt.close()
            }
        }

        fun executeDelete(sql: String, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }

        fun emptyList(): List<Nothing> = kotlin.collections.emptyList()

        fun insertAllInTransaction(dao: MyHomeDao, homes: List<MyHomeEntity>, connection: SQLiteConnection): List<Long> {
            // The surrounding transaction comes from saveHomes, so if one home fails to insert,
            // none of the list is kept.
            return dao.insertionAdapter.insertAndReturnIdsList(connection, homes)
        }
    }
}
