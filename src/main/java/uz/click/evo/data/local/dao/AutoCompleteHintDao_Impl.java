/*
 * Persists and reads autocomplete hints in the auto_complete_hint table of a Room database. The
 * constructor builds three reusable SQL helpers, all tied to the database passed in: an
 * insert-or-replace adapter, a delete-by-id adapter and a shared statement that empties the table.
 * Each write method runs its helper inside a database transaction that commits only if the
 * statement finishes without throwing. getHints queries synchronously on the calling thread.
 * findHint binds its arguments at once but defers the query to an RxJava Single that runs it on
 * subscription.
 */
package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

import uz.click.evo.data.local.entity.AutoCompleteHint;

public final class AutoCompleteHintDao_Impl extends AutoCompleteHintDao {
  /**
   * Database that every adapter and statement below is bound to; all transaction calls in this
   * class go through it as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutoCompleteHint> __insertionAdapterOfAutoCompleteHint;

  private final EntityDeletionOrUpdateAdapter<AutoCompleteHint> __deletionAdapterOfAutoCompleteHint;

  /**
   * acquire hands out one cached compiled statement while it is free, and release returns it so
   * later clearTable calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AutoCompleteHintDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoCompleteHint = new EntityInsertionAdapter<AutoCompleteHint>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a hint built with id 0 is not written under key 0;
        // OR REPLACE makes a row that clashes on a key be replaced rather than fail the insert.
        return "INSERT OR REPLACE INTO `auto_complete_hint` (`id`,`serviceId`,`fieldName`,`hint`,`priority`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteHint value) {
        // Parameter positions 1 to 5 follow the column list of the INSERT, id first; reordering
        // either side would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServiceId());
        // A null field name or hint is bound as SQL NULL instead of being passed to bindString.
        if (value.getFieldName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFieldName());
        }
        if (value.getHint() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHint());
        }
        stmt.bindLong(5, value.getPriority());
      }
    };
    // Binds only the id, so the row with that id is deleted whatever the hint's other fields hold.
    this.__deletionAdapterOfAutoCompleteHint = new EntityDeletionOrUpdateAdapter<AutoCompleteHint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `auto_complete_hint` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AutoCompleteHint value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_complete_hint";
        return _query;
      }
    };
  }

  @Override
  public void insertHint(final AutoCompleteHint autoCompleteHint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAutoCompleteHint.insert(autoCompleteHint);
      // Without this mark, endTransaction in the finally block rolls the insert back; an exception
      // from insert skips the mark, so a failed write leaves the table as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AutoCompleteHint autoCompleteHint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAutoCompleteHint.handle(autoCompleteHint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // statement goes back for reuse even if the delete throws.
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
  public List<AutoCompleteHint> getHints(final int serviceId, final String fieldName) {
    // Rows come back highest priority first: stored priorities 3, 7 and 5 are returned as 7, 5, 3.
    final String _sql = "SELECT * FROM auto_complete_hint WHERE serviceId == ? and fieldName == ? ORDER BY priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serviceId);
    _argIndex = 2;
    if (fieldName == null) {
      // A null fieldName is bound as NULL; a comparison with NULL is never true in SQL, so the
      // query then returns an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on column order; a missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      // Presized to the row count; no matching rows give an empty list, never null.
      final List<AutoCompleteHint> _result = new ArrayList<AutoCompleteHint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AutoCompleteHint _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpServiceId;
        _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        final String _tmpFieldName;
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _tmpFieldName = null;
        } else {
          _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfHint)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfHint);
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item = new AutoCompleteHint(_tmpId,_tmpServiceId,_tmpFieldName,_tmpHint,_tmpPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<AutoCompleteHint>> findHint(final int serviceId, final String fieldName,
      final String hint) {
    // All three values must match exactly, and there is no ORDER BY, so the order of matches is
    // not fixed.
    final String _sql = "SELECT * FROM auto_complete_hint WHERE serviceId == ? and fieldName == ? and hint == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serviceId);
    _argIndex = 2;
    if (fieldName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldName);
    }
    _argIndex = 3;
    if (hint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hint);
    }
    // The statement is bound here once but executed inside call() on each subscription, so every
    // subscriber gets a fresh read of the table.
    return RxRoom.createSingle(new Callable<List<AutoCompleteHint>>() {
      @Override
      public List<AutoCompleteHint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final List<AutoCompleteHint> _result = new ArrayList<AutoCompleteHint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AutoCompleteHint _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServiceId;
            _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            final String _tmpFieldName;
            if (_cursor.isNull(_cursorIndexOfFieldName)) {
              _tmpFieldName = null;
            } else {
              _tmpFieldName = _cursor.getString(_cursorIndexOfFieldName);
            }
            final String _tmpHint;
            if (_cursor.isNull(_cursorIndexOfHint)) {
              _tmpHint = null;
            } else {
              _tmpHint = _cursor.getString(_cursorIndexOfHint);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item = new AutoCompleteHint(_tmpId,_tmpServiceId,_tmpFieldName,_tmpHint,_tmpPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for later
          // subscriptions to the same Single.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected, because any later
      // subscription may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
