/*
 * Saves and loads IndoorCategory entities in the indoor_category table through Room. The
 * constructor prepares an insert adapter and a reusable DELETE statement. insertIndoorCategory,
 * clearTable and the base class's updateIndoorCategories each run in a transaction.
 * getIndoorCategories defers a full-table read to a Single that maps rows with readAll.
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.IndoorCategory;

/**
 * Maps IndoorCategory rows to and from the indoor_category table.
 */
@SuppressWarnings("unchecked")
public final class IndoorCategoryDao_Impl extends IndoorCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IndoorCategory> __insertionAdapterOfIndoorCategory;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public IndoorCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndoorCategory = new EntityInsertionAdapter<IndoorCategory>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given with no nullif, so an IndoorCategory with id 0 is stored under
        // 0, and INSERT OR REPLACE overwrites any existing row that clashes with it on a key.
        return "INSERT OR REPLACE INTO `indoor_category` (`id`,`image`,`name`,`priority`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorCategory value) {
        stmt.bindLong(1, value.getId());
        // image is the one nullable column; name is bound with bindString and so must be non-null.
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getPriority());
        stmt.bindLong(5, value.getStatus());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM indoor_category";
        return _query;
      }
    };
  }

  @Override
  public void insertIndoorCategory(final List<IndoorCategory> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list goes in under one transaction, so an error on any element discards the rows
    // already inserted in this call.
    try {
      __insertionAdapterOfIndoorCategory.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is shared between calls: it is acquired before the transaction and
    // released in finally only after the transaction ends.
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

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void updateIndoorCategories(final List<IndoorCategory> list) {
    // Whatever the base method writes joins this transaction, so an exception inside it rolls back
    // all of its writes.
    __db.beginTransaction();
    try {
      super.updateIndoorCategories(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<IndoorCategory>> getIndoorCategories() {
    final String _sql = "select * from indoor_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs the query once and emits the full list, which is empty rather than
    // null when the table has no rows.
    return RxRoom.createSingle(new Callable<List<IndoorCategory>>() {
      @Override
      public List<IndoorCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept for repeated subscriptions and returned only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<IndoorCategory> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    // Columns are located by name once, and the list is sized to the cursor's row count before the
    // rows are copied.
    final List<IndoorCategory> _result = new ArrayList<IndoorCategory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmp_id = _cursor.getInt(_cursorIndexOfId);
      final String _tmp_image;
      // NULL in image stays null instead of being read as a string.
      if (_cursor.isNull(_cursorIndexOfImage)) {
        _tmp_image = null;
      } else {
        _tmp_image = _cursor.getString(_cursorIndexOfImage);
      }
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final int _tmp_priority = _cursor.getInt(_cursorIndexOfPriority);
      final int _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
      _result.add(new IndoorCategory(_tmp_id,_tmp_image,_tmp_name,_tmp_priority,_tmp_status));
    }
    return _result;
  }
}
