/*
 * Stores my_home_data rows, each an id, name, payment date and payment amount, and exposes them as
 * a live stream through Room and RxJava. Inserts replace rows with a colliding key, clearTable
 * empties the whole table, and getMyHomeList re-reads the table whenever Room reports a change to
 * it. Writes are wrapped in transactions so a failed batch leaves the table as it was.
 */
package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.MyHomeData;

@SuppressWarnings("unchecked")
public final class MyHomeDao_Impl extends MyHomeDao {
  private final RoomDatabase __db;

  /**
   * Binds the four columns of one MyHomeData per execution of the INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<MyHomeData> __insertionAdapterOfMyHomeData;

  /**
   * Shared statement that deletes every row; clearTable pairs each acquire with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public MyHomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyHomeData = new EntityInsertionAdapter<MyHomeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_home_data` (`id`,`name`,`paymentDate`,`paymentAmount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyHomeData value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(3);
        } else {
          // The date goes in as a plain long and comes back as a Long, with NULL staying null in
          // both directions.
          stmt.bindLong(3, value.getPaymentDate());
        }
        if (value.getPaymentAmount() == null) {
          stmt.bindNull(4);
        } else {
          // The amount is kept as text from toString and parsed back with new BigDecimal, so
          // 250.00 keeps its two decimal places; unlike the Messages amount, a NULL here reads
          // back as null rather than zero.
          stmt.bindString(4, value.getPaymentAmount().toString());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_home_data";
        return _query;
      }
    };
  }

  @Override
  public void insertMyHome(final List<MyHomeData> myHomes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyHomeData.insert(myHomes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMyHome(final MyHomeData myHomeData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyHomeData.insert(myHomeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMyHome(final List<MyHomeData> myHomes) {
    __db.beginTransaction();
    try {
      super.updateMyHome(myHomes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MyHomeData>> getMyHomeList() {
    final String _sql = "select * from my_home_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"my_home_data"}, new Callable<List<MyHomeData>>() {
      @Override
      public List<MyHomeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
          final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmount");
          final List<MyHomeData> _result = new ArrayList<MyHomeData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyHomeData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Long _tmpPaymentDate;
            if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
              _tmpPaymentDate = null;
            } else {
              _tmpPaymentDate = _cursor.getLong(_cursorIndexOfPaymentDate);
            }
            final java.math.BigDecimal _tmpPaymentAmount;
            if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
              _tmpPaymentAmount = null;
            } else {
              _tmpPaymentAmount = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfPaymentAmount));
            }
            _item = new MyHomeData(_tmpId,_tmpName,_tmpPaymentDate,_tmpPaymentAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
