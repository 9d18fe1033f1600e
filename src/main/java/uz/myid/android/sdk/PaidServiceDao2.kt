/*
 * Implements PaidServiceDao with Room for the paid_services table: an insert adapter writes
 * PaidService rows, and a query reads them back. Both methods go through
 * performInTransactionBlocking on the given AppDatabase, the insert as a writable transaction and
 * the query as read-only. isIndoor is stored as 1 or 0 on write and read back as true for any
 * nonzero value.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.PaidService

public class PaidServiceDao2(
  database: AppDatabase,
) : PaidServiceDao() {
  private val __db: AppDatabase

  private val __typeConvertor: StringListTypeConvertor = StringListTypeConvertor()

  private val __insertAdapter: EntityInsertAdapter<PaidService>
  init {
    this.__db = database
    this.__insertAdapter = PaidServiceInsertAdapter()
  }

  /**
   * Runs the adapter's INSERT OR REPLACE inside a writable transaction on the connection that the
   * database supplies.
   */
  public override suspend fun insert(service: PaidService): Unit = performInTransactionBlocking(__db,
      readOnly = false, inTransaction = true) { _connection ->
    __insertAdapter.insert(_connection, service)
  }

  /**
   * Reads, without writing, every row whose serviceId and isIndoor both match, and returns an
   * empty list when none do.
   */
  public override suspend fun setServiceActive(serviceId: Long, isIndoor: Boolean): List<PaidService> = performInTransactionBlocking(__db, readOnly = true, inTransaction = false) { _connection -> 
    val _sql: String = "SELECT * FROM paid_services WHERE serviceId == ? AND isIndoor == ?"
    return@performInTransactionBlocking _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, serviceId)
      _argIndex = 2
      // SQLite has no boolean type, so true is bound as 1 and false as 0 to match how bind()
      // stores it.
      val _tmp: Int = if (isIndoor) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // Column indexes are looked up by name once, before stepping, so a missing column throws
      // before any row is built.
      val _columnIndexOfPaidId: Int = getColumnIndexOrThrow(_stmt, "paidId")
      val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
      val _columnIndexOfIsIndoor: Int = getColumnIndexOrThrow(_stmt, "isIndoor")
      val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
      val _columnIndexOfLastUsedTime: Int = getColumnIndexOrThrow(_stmt, "lastUsedTime")
      val _result: MutableList<PaidService> = mutableListOf()
      while (_stmt.step()) {
        val _item: PaidService
        val _tmpPaidId: Long
        _tmpPaidId = _stmt.getLong(_columnIndexOfPaidId)
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        val _tmpIsIndoor: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsIndoor).toInt()
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsIndoor = _tmp_1 != 0
        val _tmpPriority: Long
        _tmpPriority = _stmt.getLong(_columnIndexOfPriority)
        val _tmpLastUsedTime: Long
        _tmpLastUsedTime = _stmt.getLong(_columnIndexOfLastUsedTime)
        _item = PaidService(_tmpPaidId,_tmpServiceId,_tmpIsIndoor,_tmpPriority,_tmpLastUsedTime)
        _result.add(_item)
      }
      _result
    }
  }

  private class PaidServiceInsertAdapter : EntityInsertAdapter<PaidService>() {
    /**
     * OR REPLACE overwrites a row that conflicts on a unique or primary key, and nullif(?, 0)
     * binds NULL instead of a paidId of 0.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `paid_services` (`paidId`,`serviceId`,`isIndoor`,`priority`,`lastUsedTime`) VALUES (nullif(?, 0),?,?,?,?)"

    /**
     * Parameter positions 1 to 5 follow the column order in createQuery, so the two must be
     * changed together.
     */
    protected override fun bind(statement: SQLiteStatement, entity: PaidService) {
      statement.bindLong(1, entity.paidId)
      statement.bindLong(2, entity.serviceId)
      val _tmp: Int = if (entity.isIndoor) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindLong(4, entity.priority)
      statement.bindLong(5, entity.lastUsedTime)
    }
  }

  public companion object {
    public fun getEmptyList(): List<PaidService> = emptyList()
  }
}
