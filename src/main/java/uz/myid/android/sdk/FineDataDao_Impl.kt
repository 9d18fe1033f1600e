/*
 * Reads and writes the fine_data table through Room. Each operation runs its SQL inside
 * performBlocking on the database, and each prepared statement is closed in a finally block.
 * Writes pass the flags for not read-only and in a transaction, while getAll passes read-only with
 * no transaction. The insert adapter binds a FineData into the ten placeholders of its insert, and
 * getAll maps each column back into a FineData in the same order.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.FineData

public class FineDataDao_Impl(
    database: androidx.room.RoomDatabase,
) : FineDataDao() {
    private val __db: androidx.room.RoomDatabase

    private val __insertAdapterOfFineData: EntityInsertAdapter<FineData>
    init {
        this.__db = database
        // Built once per DAO; its placeholder positions 1 to 10 match the column list in the query
        // and the bind indices below.
        this.__insertAdapterOfFineData = object : EntityInsertAdapter<FineData>() {
            // OR REPLACE means a row that conflicts on a key replaces the stored row instead of
            // making the insert fail.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fine_data` (`id`,`finePhoneNumber`,`fineLicencePlate`,`finePassport`,`expireDate`,`status`,`statusNote`,`accountId`,`cardNumber`,`cardMiniLogoUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: FineData) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.finePhoneNumber)
                statement.bindText(3, entity.fineLicencePlate)
                statement.bindText(4, entity.finePassport)
                // Nullable fields get an explicit bindNull, so a null Kotlin value is stored as
                // SQL NULL.
                val _tmpExpireDate: Long? = entity.expireDate
                if (_tmpExpireDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpExpireDate)
                }
                // SQLite integers bind as Long, so the Int status is widened here and narrowed
                // back in getAll.
                statement.bindLong(6, entity.status.toLong())
                statement.bindText(7, entity.statusNote)
                statement.bindLong(8, entity.accountId)
                val _tmpCardNumber: String? = entity.cardNumber
                if (_tmpCardNumber == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCardNumber)
                }
                val _tmpCardMiniLogoUrl: String? = entity.cardMiniLogoUrl
                if (_tmpCardMiniLogoUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCardMiniLogoUrl)
                }
            }
        }
    }

    /**
     * Inside one transaction the whole list is written together, and a failure part way rolls back
     * the earlier rows. An empty list writes nothing.
     */
    public override fun insertAll(items: List<FineData>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfFineData.insert(_connection, items)
    }

    public override fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM fine_data"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step executes the delete; it returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAll(): List<FineData> {
        val _sql: String = "select * from fine_data"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up once before the loop, and a missing column throws
                // instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFinePhoneNumber: Int = getColumnIndexOrThrow(_stmt, "finePhoneNumber")
                val _columnIndexOfFineLicencePlate: Int = getColumnIndexOrThrow(_stmt, "fineLicencePlate")
                val _columnIndexOfFinePassport: Int = getColumnIndexOrThrow(_stmt, "finePassport")
                val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expireDate")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfStatusNote: Int = getColumnIndexOrThrow(_stmt, "statusNote")
                val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "cardNumber")
                val _columnIndexOfCardMiniLogoUrl: Int = getColumnIndexOrThrow(_stmt, "cardMiniLogoUrl")
                val _result: MutableList<FineData> = mutableListOf()
                // step returns true for each row and false at the end, so an empty table yields an
                // empty list.
                while (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpFinePhoneNumber: String = _stmt.getText(_columnIndexOfFinePhoneNumber)
                    val _tmpFineLicencePlate: String = _stmt.getText(_columnIndexOfFineLicencePlate)
                    val _tmpFinePassport: String = _stmt.getText(_columnIndexOfFinePassport)
                    // isNull is checked first because reading a NULL as a long would give 0 rather
                    // than null.
                    val _tmpExpireDate: Long? = if (_stmt.isNull(_columnIndexOfExpireDate)) null else _stmt.getLong(_columnIndexOfExpireDate)
                    // Narrowing with toInt keeps only the low 32 bits of a stored value outside
                    // the Int range.
                    val _tmpStatus: Int = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpStatusNote: String = _stmt.getText(_columnIndexOfStatusNote)
                    val _tmpAccountId: Long = _stmt.getLong(_columnIndexOfAccountId)
                    val _tmpCardNumber: String? = if (_stmt.isNull(_columnIndexOfCardNumber)) null else _stmt.getText(_columnIndexOfCardNumber)
                    val _tmpCardMiniLogoUrl: String? = if (_stmt.isNull(_columnIndexOfCardMiniLogoUrl)) null else _stmt.getText(_columnIndexOfCardMiniLogoUrl)
                    _result.add(FineData(_tmpId, _tmpFinePhoneNumber, _tmpFineLicencePlate, _tmpFinePassport, _tmpExpireDate, _tmpStatus, _tmpStatusNote, _tmpAccountId, _tmpCardNumber, _tmpCardMiniLogoUrl))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun updateStatus(id: Long, status: Int): Unit {
        // If no row has the given id, nothing changes and no error is raised.
        val _sql: String = "UPDATE fine_data SET status = ? WHERE id=?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Bind order follows the placeholders: the new status first, then the id in the
                // WHERE clause.
                _stmt.bindLong(1, status.toLong())
                _stmt.bindLong(2, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * FineData needs no type converters, so the list is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
