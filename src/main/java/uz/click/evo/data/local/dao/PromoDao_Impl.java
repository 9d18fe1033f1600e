/*
 * Stores Promo entities in the promo table and streams them back. bind turns each Promo into six
 * parameters: the local id passes through nullif so that 0 becomes NULL, PromoTypeConvertor turns
 * the PromoType into text, the badge flag becomes 1 or 0, and data may be null. getPromos reverses
 * each step for every row. The batch insert, the clear and updatePromos each run in a transaction
 * on the shared database. getPromos queries again whenever promo is written.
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

import uz.click.evo.data.enums.PromoType;
import uz.click.evo.data.local.convertors.PromoTypeConvertor;
import uz.click.evo.data.local.entity.Promo;

/**
 * Maps Promo rows to and from the promo table.
 */
@SuppressWarnings("unchecked")
public final class PromoDao_Impl extends PromoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Promo> __insertionAdapterOfPromo;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * One converter instance handles both directions: fromCardType when writing and fromString when
   * reading.
   */
  private final PromoTypeConvertor __promoTypeConvertor = new PromoTypeConvertor();

  public PromoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromo = new EntityInsertionAdapter<Promo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `promo` (`localId`,`type`,`name`,`status`,`badge`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Promo value) {
        stmt.bindLong(1, value.getLocalId());
        // The converted type and the name are bound with no NULL branch, so both must be non-null.
        stmt.bindString(2, __promoTypeConvertor.fromCardType(value.getType()));
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getStatus());
        // SQLite has no boolean type, so the flag is stored as integer 1 for true and 0 for false.
        stmt.bindLong(5, value.getBadge() ? 1 : 0);
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM promo";
        return _query;
      }
    };
  }

  @Override
  public void insertPromo(final List<Promo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits together or, if any insert throws, not at all.
      __insertionAdapterOfPromo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is borrowed for this call and returned in finally, after the
    // transaction ends, even on failure.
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
  public void updatePromos(final List<Promo> list) {
    __db.beginTransaction();
    try {
      // Writes made by the inherited method commit only when it returns normally and
      // setTransactionSuccessful is reached.
      super.updatePromos(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The promo table holds no isNew or updatedAt column (see EvoDatabase_Impl), so the rows come in
   * table order.
   */
  @Override
  public Flowable<List<Promo>> getPromos() {
    final String _sql = "SELECT * FROM promo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing promo makes Room re-run call and emit a new list after every write to that table.
    return RxRoom.createFlowable(__db, false, new String[]{"promo"}, new Callable<List<Promo>>() {
      @Override
      public List<Promo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<Promo> _result = new ArrayList<Promo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            // The stored text goes back through the same converter that produced it in bind.
            final PromoType _tmpType = __promoTypeConvertor.fromString(_cursor.getString(_cursorIndexOfType));
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Any nonzero value reads as true. A stored 1, which is what bind writes, gives true,
            // and only 0 gives false.
            final boolean _tmpBadge = _cursor.getInt(_cursorIndexOfBadge) != 0;
            final String _tmpData;
            // data is the only nullable column, matching the NULL branch in bind.
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result.add(new Promo(_tmpLocalId,_tmpType,_tmpName,_tmpStatus,_tmpBadge,_tmpData));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused by each re-run of call, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
