/*
 * Keeps two tables, loyalty_card for cards and loyalty_card_partner for partners. Each table has a
 * batch upsert, a clear, and an update that wraps the inherited method in a transaction. Card
 * reads come in three shapes over the same row mapper readAll: a one-shot Single, a Flowable that
 * emits again on every loyalty_card write, and a Flowable for one card by id. Partner reads go
 * through readAllPartners, sorted by title. Every card column has a NULL path on both the write
 * and the read side. Partner columns are bound without null checks.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.LoyaltyCardData;
import uz.click.evo.data.local.entity.LoyaltyCardPartner;

/**
 * Maps LoyaltyCardData rows to and from the loyalty_card table, and LoyaltyCardPartner rows to and
 * from loyalty_card_partner.
 */
@SuppressWarnings("unchecked")
public final class LoyaltyCardDao_Impl extends LoyaltyCardDao {
  private final RoomDatabase __db;

  /**
   * Each table has its own adapter and delete statement, and no method writes to both tables.
   */
  private final EntityInsertionAdapter<LoyaltyCardData> __insertionAdapterOfLoyaltyCardData;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final EntityInsertionAdapter<LoyaltyCardPartner> __insertionAdapterOfLoyaltyCardPartner;

  private final SharedSQLiteStatement __preparedStmtOfClearPartnersTable;

  public LoyaltyCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoyaltyCardData = new EntityInsertionAdapter<LoyaltyCardData>(__db) {
      @Override
      public String createQuery() {
        // All nine values may be null, including id, and each is bound as SQL NULL when absent.
        // With OR REPLACE, a card whose key already exists overwrites the stored row.
        return "INSERT OR REPLACE INTO `loyalty_card` (`id`,`amount`,`code`,`cardNumber`,`icon`,`logo`,`partner`,`partnerId`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyCardData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(2);
        } else {
          // toPlainString stores the amount as exact decimal text without an exponent, so 1E+3 is
          // written as "1000". readAll turns it back into a BigDecimal.
          stmt.bindString(2, value.getAmount().toPlainString());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardNumber());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getPartner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPartner());
        }
        if (value.getPartnerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPartnerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loyalty_card";
        return _query;
      }
    };
    this.__insertionAdapterOfLoyaltyCardPartner = new EntityInsertionAdapter<LoyaltyCardPartner>(__db) {
      @Override
      public String createQuery() {
        // Partners are upserted the same way as cards, so a repeated id replaces the stored
        // partner.
        return "INSERT OR REPLACE INTO `loyalty_card_partner` (`id`,`title`,`logo`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyCardPartner value) {
        // All four partner values go straight to bindString, so each must be non-null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getLogo());
        stmt.bindString(4, value.getIcon());
      }
    };
    this.__preparedStmtOfClearPartnersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loyalty_card_partner";
        return _query;
      }
    };
  }

  @Override
  public void insertLoyaltyCard(final List<LoyaltyCardData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch shares one transaction. A failure part-way through rolls back every card in the
      // list.
      __insertionAdapterOfLoyaltyCardData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and returned in finally after
    // endTransaction, even when the delete fails.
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
  public void updateCards(final List<LoyaltyCardData> list) {
    // Whatever the inherited method writes commits only if it returns without throwing. Otherwise
    // endTransaction rolls it all back.
    __db.beginTransaction();
    try {
      super.updateCards(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<LoyaltyCardData>> getLoyaltyCards() {
    final String _sql = "SELECT * FROM loyalty_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the query once per subscription and does not watch the table, so later
    // writes do not emit again. An empty table emits an empty list.
    return RxRoom.createSingle(new Callable<List<LoyaltyCardData>>() {
      @Override
      public List<LoyaltyCardData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the query is left to finalization because a Single may be subscribed to more
        // than once, each time re-running call on the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<LoyaltyCardData>> getLoyaltyCardListBoundSource() {
    final String _sql = "SELECT * FROM loyalty_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same query and mapping as getLoyaltyCards, but observing loyalty_card, so every write to
    // that table triggers a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"loyalty_card"}, new Callable<List<LoyaltyCardData>>() {
      @Override
      public List<LoyaltyCardData> call() throws Exception {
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
  /**
   * No matching row emits nothing, as with any Room Flowable of a single row.
   */
  @Override
  public Flowable<LoyaltyCardData> getLoyaltyCardById(final String id) {
    final String _sql = "SELECT * FROM loyalty_card WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL, and `id = NULL` is never true in SQL, so no row matches.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"loyalty_card"}, new Callable<LoyaltyCardData>() {
      @Override
      public LoyaltyCardData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // readAll maps every matched row, and only the first is kept; an empty result makes call
          // return null.
          final List<LoyaltyCardData> _rows = readAll(_cursor);
          return _rows.isEmpty() ? null : _rows.get(0);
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

  /**
   * Shared row mapper for all three card queries. Column indices are resolved once by name, and
   * getColumnIndexOrThrow fails if a column is missing. Each row then becomes one LoyaltyCardData,
   * with every column allowed to be NULL.
   */
  private List<LoyaltyCardData> readAll(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
    final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final List<LoyaltyCardData> _result = new ArrayList<LoyaltyCardData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmp_id;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmp_id = null;
      } else {
        _tmp_id = _cursor.getString(_cursorIndexOfId);
      }
      final java.math.BigDecimal _tmp_amount;
      // A NULL amount stays null instead of reaching the BigDecimal constructor, which cannot
      // parse a null string.
      if (_cursor.isNull(_cursorIndexOfAmount)) {
        _tmp_amount = null;
      } else {
        _tmp_amount = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfAmount));
      }
      final String _tmp_code;
      if (_cursor.isNull(_cursorIndexOfCode)) {
        _tmp_code = null;
      } else {
        _tmp_code = _cursor.getString(_cursorIndexOfCode);
      }
      final String _tmp_cardNumber;
      if (_cursor.isNull(_cursorIndexOfCardNumber)) {
        _tmp_cardNumber = null;
      } else {
        _tmp_cardNumber = _cursor.getString(_cursorIndexOfCardNumber);
      }
      final String _tmp_icon;
      if (_cursor.isNull(_cursorIndexOfIcon)) {
        _tmp_icon = null;
      } else {
        _tmp_icon = _cursor.getString(_cursorIndexOfIcon);
      }
      final String _tmp_logo;
      if (_cursor.isNull(_cursorIndexOfLogo)) {
        _tmp_logo = null;
      } else {
        _tmp_logo = _cursor.getString(_cursorIndexOfLogo);
      }
      final String _tmp_partner;
      if (_cursor.isNull(_cursorIndexOfPartner)) {
        _tmp_partner = null;
      } else {
        _tmp_partner = _cursor.getString(_cursorIndexOfPartner);
      }
      final String _tmp_partnerId;
      if (_cursor.isNull(_cursorIndexOfPartnerId)) {
        _tmp_partnerId = null;
      } else {
        _tmp_partnerId = _cursor.getString(_cursorIndexOfPartnerId);
      }
      final String _tmp_title;
      if (_cursor.isNull(_cursorIndexOfTitle)) {
        _tmp_title = null;
      } else {
        _tmp_title = _cursor.getString(_cursorIndexOfTitle);
      }
      // Constructor arguments follow the column order of the INSERT in bind.
      _result.add(new LoyaltyCardData(_tmp_id,_tmp_amount,_tmp_code,_tmp_cardNumber,_tmp_icon,_tmp_logo,_tmp_partner,_tmp_partnerId,_tmp_title));
    }
    return _result;
  }

  @Override
  public void insertLoyaltyPartner(final List<LoyaltyCardPartner> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The partner batch shares one transaction, with the same rollback on failure as the card
      // batch.
      __insertionAdapterOfLoyaltyCardPartner.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPartnersTable() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release sequence as clearTable, but on the partner delete
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPartnersTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPartnersTable.release(_stmt);
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void updatePartner(final List<LoyaltyCardPartner> list) {
    __db.beginTransaction();
    try {
      // The inherited partner update runs inside this transaction, so its writes commit together
      // or not at all.
      super.updatePartner(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<LoyaltyCardPartner>> getLoyaltyPartners() {
    // Sorting happens in SQL. Under SQLite's default binary collation, uppercase letters come
    // before lowercase, so "Zeta" precedes "alpha".
    final String _sql = "SELECT * FROM loyalty_card_partner ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"loyalty_card_partner"}, new Callable<List<LoyaltyCardPartner>>() {
      @Override
      public List<LoyaltyCardPartner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAllPartners(_cursor);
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

  /**
   * Maps partner rows in cursor order, which preserves the title sort. getString is called without
   * isNull, consistent with bind never writing NULL.
   */
  private List<LoyaltyCardPartner> readAllPartners(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final List<LoyaltyCardPartner> _result = new ArrayList<LoyaltyCardPartner>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmp_id = _cursor.getString(_cursorIndexOfId);
      final String _tmp_title = _cursor.getString(_cursorIndexOfTitle);
      final String _tmp_logo = _cursor.getString(_cursorIndexOfLogo);
      final String _tmp_icon = _cursor.getString(_cursorIndexOfIcon);
      _result.add(new LoyaltyCardPartner(_tmp_id,_tmp_title,_tmp_logo,_tmp_icon));
    }
    return _result;
  }
}
