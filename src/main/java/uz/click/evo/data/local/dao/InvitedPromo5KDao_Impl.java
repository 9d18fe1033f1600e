/*
 * Stores InvitedPromo5KEntity rows in the invited_promo_5k table and reads them back through Room.
 * Inserts go through one reusable adapter, and clearing uses one shared DELETE statement. The base
 * class's updateIndoorCategories is wrapped so its writes form a single transaction. getList
 * defers a full-table read to a Single, and readAll maps each row back to an entity, keeping a
 * missing date as null.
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

import uz.click.evo.data.local.entity.InvitedPromo5KEntity;

/**
 * Maps InvitedPromo5KEntity rows to and from the invited_promo_5k table.
 */
@SuppressWarnings("unchecked")
public final class InvitedPromo5KDao_Impl extends InvitedPromo5KDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InvitedPromo5KEntity> __insertionAdapterOfInvitedPromo5KEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public InvitedPromo5KDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvitedPromo5KEntity = new EntityInsertionAdapter<InvitedPromo5KEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so entities built with id 0 do not all land on the
        // key 0; INSERT OR REPLACE overwrites any row that clashes on a key.
        return "INSERT OR REPLACE INTO `invited_promo_5k` (`id`,`acceptLink`,`description`,`phoneNumber`,`name`,`imageUrl`,`date`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvitedPromo5KEntity value) {
        stmt.bindLong(1, value.getId());
        // The five text fields are bound with bindString and must be non-null; only date may be
        // absent.
        stmt.bindString(2, value.getAcceptLink());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getPhoneNumber());
        stmt.bindString(5, value.getName());
        stmt.bindString(6, value.getImageUrl());
        // date is a nullable Long: null is written as SQL NULL, and any other value as its long
        // value.
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDate());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invited_promo_5k";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<InvitedPromo5KEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction, so a failure on any of them rolls back the
      // rest of the batch too.
      __insertionAdapterOfInvitedPromo5KEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared holder and released after endTransaction, even
    // when the delete throws.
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
  public void updateIndoorCategories(final List<InvitedPromo5KEntity> list) {
    // The base method's writes run inside this transaction, so they commit together or roll back
    // together on an exception.
    __db.beginTransaction();
    try {
      super.updateIndoorCategories(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<InvitedPromo5KEntity>> getList() {
    final String _sql = "select * from invited_promo_5k";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription queries once and emits the whole table, or an empty list when there are no
    // rows.
    return RxRoom.createSingle(new Callable<List<InvitedPromo5KEntity>>() {
      @Override
      public List<InvitedPromo5KEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Release is left to finalize because the same pooled query serves every subscription to
      // this Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Column indexes are resolved by name once per cursor; a missing column makes
   * getColumnIndexOrThrow throw before any row is read.
   */
  private List<InvitedPromo5KEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAcceptLink = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptLink");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final List<InvitedPromo5KEntity> _result = new ArrayList<InvitedPromo5KEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final String _tmp_acceptLink = _cursor.getString(_cursorIndexOfAcceptLink);
      final String _tmp_description = _cursor.getString(_cursorIndexOfDescription);
      final String _tmp_phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final String _tmp_imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
      final Long _tmp_date;
      // isNull is checked first because getLong cannot return null, and an absent date must stay
      // null.
      if (_cursor.isNull(_cursorIndexOfDate)) {
        _tmp_date = null;
      } else {
        _tmp_date = _cursor.getLong(_cursorIndexOfDate);
      }
      final int _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
      _result.add(new InvitedPromo5KEntity(_tmp_id,_tmp_acceptLink,_tmp_description,_tmp_phoneNumber,_tmp_name,_tmp_imageUrl,_tmp_date,_tmp_status));
    }
    return _result;
  }
}
