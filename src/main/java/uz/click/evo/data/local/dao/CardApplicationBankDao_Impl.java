/*
 * Room's implementation of CardApplicationBankDao for the card_application_bank table. It inserts
 * with replace, clears either the whole table or one card type, region and city, and reads
 * matching rows either blocking or as an RxJava Single. Every read goes through readAll, which
 * maps cursor columns to the CardApplicationBank constructor, and list columns pass through the
 * two converters in both directions. update and updateWithParams run the base class's versions
 * inside one outer transaction, so the transactions opened by insert and the clears nest inside
 * it.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uz.myid.android.sdk.CardApplicationDesign;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.CardApplicationBank;
import uz.click.evo.data.local.convertors.CardApplicationDesignListConvertor;
import uz.click.evo.data.local.convertors.StringListTypeConvertor;

/**
 * Maps CardApplicationBank rows to and from the card_application_bank table.
 */
@SuppressWarnings("unchecked")
public final class CardApplicationBankDao_Impl extends CardApplicationBankDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding of one entity; insert and insertSingle
   * both use it.
   */
  private final EntityInsertionAdapter<CardApplicationBank> __insertionAdapterOfCardApplicationBank;

  /**
   * A single DELETE statement, reused between calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * The converters are created once per DAO. bind and readAll use the same instances, so a list
   * that is written comes back through the matching fromString.
   */
  private final CardApplicationDesignListConvertor __cardApplicationDesignListConvertor = new CardApplicationDesignListConvertor();

  private final StringListTypeConvertor __stringListTypeConvertor = new StringListTypeConvertor();

  public CardApplicationBankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardApplicationBank = new EntityInsertionAdapter<CardApplicationBank>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `card_application_bank` (`id`,`code`,`name`,`designs`,`terms`,`cardType`,`region`,`city`,`paymentTypes`,`serviceId`,`serviceCardTypes`,`delivery`,`locationUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardApplicationBank value) {
        // Indexes 1 to 13 follow the column order of the query above, so moving a column means
        // renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        // code, name, terms, cardType and locationUrl are bound without a null check, and
        // Android's bindString throws IllegalArgumentException for null.
        stmt.bindString(2, value.getCode());
        stmt.bindString(3, value.getName());
        final String _tmp4 = __cardApplicationDesignListConvertor.listToString(value.getDesigns());
        // A null converter result is stored as SQL NULL, which readAll later hands back to
        // fromString as null.
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        stmt.bindString(5, value.getTerms());
        stmt.bindString(6, value.getCardType());
        stmt.bindLong(7, value.getRegion());
        stmt.bindLong(8, value.getCity());
        final String _tmp9 = __stringListTypeConvertor.listToString(value.getPaymentTypes());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        stmt.bindLong(10, value.getServiceId());
        final String _tmp11 = __stringListTypeConvertor.listToString(value.getServiceCardTypes());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        // Booleans are stored as 1 or 0, and readAll reads any non-zero value as true.
        stmt.bindLong(12, value.getDelivery() ? 1 : 0);
        stmt.bindString(13, value.getLocationUrl());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_application_bank";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CardApplicationBank> list) {
    // Room throws here if this is called inside a suspending transaction. beginTransaction also
    // throws on the main thread unless main-thread queries are allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one failure rolls back the whole list.
      __insertionAdapterOfCardApplicationBank.insert(list);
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
      // The statement is released in finally, so the shared statement is handed back even when the
      // delete throws.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void update(final List<CardApplicationBank> list) {
    // If any step of the base update throws, endTransaction runs without setTransactionSuccessful
    // and rolls back the clear together with the insert.
    __db.beginTransaction();
    try {
      super.update(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CardApplicationBank> get(final String cardType, final long region, final long city) {
    // LIKE matches ASCII letters case-insensitively and treats % and _ as wildcards. For example,
    // cardType visa finds VISA, and % finds every type for that region and city. A null cardType
    // gives no rows.
    final String _sql = "SELECT * FROM card_application_bank where cardType like ? and region = ? and city = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (cardType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardType);
    }
    _statement.bindLong(2, region);
    _statement.bindLong(3, city);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor and the pooled statement are released in finally, after readAll has copied
      // every row.
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<CardApplicationBank>> getRX(final String cardType, final long region, final long city) {
    final String _sql = "SELECT * FROM card_application_bank where cardType like ? and region = ? and city = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (cardType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardType);
    }
    _statement.bindLong(2, region);
    _statement.bindLong(3, city);
    // The query runs on each subscription. An empty match emits an empty list, since readAll never
    // returns null.
    return RxRoom.createSingle(new Callable<List<CardApplicationBank>>() {
      @Override
      public List<CardApplicationBank> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  @Override
  public Single<List<Long>> insertSingle(final List<CardApplicationBank> list) {
    // Nothing runs until subscription, and then it runs on the subscriber's scheduler. The ids
    // come back in the order of the list.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCardApplicationBank.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void clearTableWithParams(final String cardType, final long region, final long city) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled afresh on each call, so each call binds its own arguments, and it
    // is closed in finally; an IOException from close is ignored.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM card_application_bank where cardType like ? and region = ? and city = ?");
    if (cardType == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cardType);
    }
    _stmt.bindLong(2, region);
    _stmt.bindLong(3, city);
    __db.beginTransaction();
    try {
      // The same LIKE rule as in get applies here: cardType % deletes every row of that region and
      // city.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void updateWithParams(final List<CardApplicationBank> list, final String cardType, final long region, final long city) {
    // Wraps the base updateWithParams in one transaction, so its steps commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.updateWithParams(list, cardType, region, city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<CardApplicationBank> readAll(final Cursor _cursor) {
    // Column positions are looked up by name once per cursor; a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfDesigns = CursorUtil.getColumnIndexOrThrow(_cursor, "designs");
    final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfPaymentTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTypes");
    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
    final int _cursorIndexOfServiceCardTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCardTypes");
    final int _cursorIndexOfDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery");
    final int _cursorIndexOfLocationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locationUrl");
    // The list is sized to the row count. With no rows the loop never runs and the list stays
    // empty.
    final List<CardApplicationBank> _result = new ArrayList<CardApplicationBank>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final String _tmp_code = _cursor.getString(_cursorIndexOfCode);
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      // getString gives null for a NULL column, so in that case the converters receive null.
      final List<CardApplicationDesign> _tmp_designs = __cardApplicationDesignListConvertor.fromString(_cursor.getString(_cursorIndexOfDesigns));
      final String _tmp_terms = _cursor.getString(_cursorIndexOfTerms);
      final String _tmp_cardType = _cursor.getString(_cursorIndexOfCardType);
      final long _tmp_region = _cursor.getLong(_cursorIndexOfRegion);
      final long _tmp_city = _cursor.getLong(_cursorIndexOfCity);
      final List<String> _tmp_paymentTypes = __stringListTypeConvertor.fromString(_cursor.getString(_cursorIndexOfPaymentTypes));
      final long _tmp_serviceId = _cursor.getLong(_cursorIndexOfServiceId);
      final List<String> _tmp_serviceCardTypes = __stringListTypeConvertor.fromString(_cursor.getString(_cursorIndexOfServiceCardTypes));
      final boolean _tmp_delivery = _cursor.getInt(_cursorIndexOfDelivery) != 0;
      final String _tmp_locationUrl = _cursor.getString(_cursorIndexOfLocationUrl);
      _result.add(new CardApplicationBank(_tmp_id,_tmp_code,_tmp_name,_tmp_designs,_tmp_terms,_tmp_cardType,_tmp_region,_tmp_city,_tmp_paymentTypes,_tmp_serviceId,_tmp_serviceCardTypes,_tmp_delivery,_tmp_locationUrl));
    }
    return _result;
  }
}
