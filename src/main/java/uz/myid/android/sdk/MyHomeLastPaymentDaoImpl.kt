/*
 * Implements MyHomeLastPaymentDao on Room: it reads the three newest payments for an account as a
 * Flow and writes entities with insert-or-replace. Writes go through one shared insert adapter
 * whose statement binds the entity's four fields in column order. Reads prepare a statement on the
 * connection that createFlow supplies, map each row into an entity by column name, and always
 * close the statement. The flow watches the my_home_last_payments table, so writes through insert
 * or insertAll make it query again.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "LongMethod", "ReplaceArrayOfWithLiteral", "SpreadOperator", "UNCHECKED_CAST", "UNUSED_VARIABLE")
public class MyHomeLastPaymentDaoImpl(
  private val __db: RoomDatabase,
) : MyHomeLastPaymentDao {
  private val __insertAdapterOfMyHomeLastPaymentEntity: EntityInsertAdapter<MyHomeLastPaymentEntity> =
      object : EntityInsertAdapter<MyHomeLastPaymentEntity>() {
    // nullif(?, 0) stores NULL in place of a zero id, which lets SQLite choose a new row id for an
    // integer primary key. A nonzero id that clashes with an existing row replaces that row.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `my_home_last_payments` (`id`,`ownerAccountId`,`hint`,`paymentDate`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MyHomeLastPaymentEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.ownerAccountId)
      statement.bindText(3, entity.hint)
      statement.bindLong(4, entity.paymentDate)
    }
  }

  public override fun getLastPayments(ownerAccountId: Long): Flow<List<MyHomeLastPaymentEntity>> {
    // Sorting by paymentDate descending before LIMIT 3 keeps the three latest payments, newest
    // first. An account with fewer rows gets a shorter list, and one with no rows gets an empty
    // list.
    val _sql: String = "SELECT * FROM my_home_last_payments WHERE ownerAccountId = ? ORDER BY paymentDate DESC LIMIT 3"
    // false runs each query outside a transaction, and the table array names what the flow
    // observes for changes.
    return createFlow(__db, false, arrayOf("my_home_last_payments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ownerAccountId)
        // Column indexes are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerAccountId: Int = getColumnIndexOrThrow(_stmt, "ownerAccountId")
        val _columnIndexOfHint: Int = getColumnIndexOrThrow(_stmt, "hint")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _result: MutableList<MyHomeLastPaymentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyHomeLastPaymentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOwnerAccountId: Long
          _tmpOwnerAccountId = _stmt.getLong(_columnIndexOfOwnerAccountId)
          val _tmpHint: String
          _tmpHint = _stmt.getText(_columnIndexOfHint)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          _item = MyHomeLastPaymentEntity(_tmpId,_tmpOwnerAccountId,_tmpHint,_tmpPaymentDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction; the adapter binds the entity and executes
   * the replace statement.
   */
  public override suspend fun insert(entity: MyHomeLastPaymentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyHomeLastPaymentEntity.insert(_connection, entity)
  }

  /**
   * The whole list is written in one transaction, so an exception partway through leaves none of
   * it committed.
   */
  public override suspend fun insertAll(list: List<MyHomeLastPaymentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyHomeLastPaymentEntity.insert(_connection, list)
  }

  public companion object {
    /**
     * This DAO's columns need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
