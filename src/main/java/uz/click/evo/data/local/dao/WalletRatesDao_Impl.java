/*
 * Keeps wallet rates in the SQLite table wallet_rates through Room. insertRates writes a list
 * through one INSERT OR REPLACE adapter and clearTable runs a shared DELETE, each inside a
 * transaction. getRateForCard returns a Flowable that re-reads the first row of a given type
 * whenever the table changes. Money values are stored as decimal text and parsed back into
 * BigDecimal by readAll, which must read the same columns the insert binds.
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

import uz.click.evo.data.local.entity.WalletRate;

/**
 * Maps WalletRate rows to and from the wallet_rates table.
 */
@SuppressWarnings("unchecked")
public final class WalletRatesDao_Impl extends WalletRatesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletRate> __insertionAdapterOfWalletRate;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public WalletRatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletRate = new EntityInsertionAdapter<WalletRate>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id
        // replaces the row that already has it.
        return "INSERT OR REPLACE INTO `wallet_rates` (`id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit`,`monthLimit`,`monthLimitBrv`,`usageLimitBrv`,`monthLimitText`,`usageLimitText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletRate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCode());
        stmt.bindString(3, value.getType());
        // BigDecimal is stored as text through toPlainString, which never writes an exponent. For
        // example, 1E+3 is written as 1000 and 0.50 stays 0.50, so new BigDecimal(String) in
        // readAll restores the same value and scale.
        stmt.bindString(4, value.getRefillComission().toPlainString());
        stmt.bindString(5, value.getWalletToWalletCommission().toPlainString());
        stmt.bindString(6, value.getWalletToCardCommission().toPlainString());
        stmt.bindString(7, value.getUsageLimit().toPlainString());
        stmt.bindString(8, value.getDeleteLimit().toPlainString());
        stmt.bindString(9, value.getMonthLimit().toPlainString());
        stmt.bindString(10, value.getMonthLimitBrv().toPlainString());
        stmt.bindString(11, value.getUsageLimitBrv().toPlainString());
        // The two text fields are bound without a null check, and bindString rejects null, so
        // every WalletRate must hold a string in both.
        stmt.bindString(12, value.getMonthLimitText());
        stmt.bindString(13, value.getUsageLimitText());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallet_rates";
        return _query;
      }
    };
  }

  @Override
  public void insertRates(final List<WalletRate> list) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so a throw on any row rolls back the rows written
    // before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletRate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after it, so the statement is returned
    // for reuse even if the delete throws.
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
  public void updateChats(final List<WalletRate> list) {
    // Transactions opened by the base method join this one, so a failed insert also undoes the
    // clear.
    __db.beginTransaction();
    try {
      super.updateChats(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No matching row emits nothing, as with any Room Flowable of a single row.
   */
  @Override
  public Flowable<WalletRate> getRateForCard(final String statusType) {
    final String _sql = "SELECT * FROM wallet_rates WHERE type = ? ORDER BY type ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null statusType is bound as NULL. Since type = NULL is never true in SQL, the Flowable
    // then emits nothing.
    if (statusType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, statusType);
    }
    // The callable re-runs on each change to wallet_rates. LIMIT 1 leaves at most one row, which
    // the callable returns, or null when there is none.
    return RxRoom.createFlowable(__db, false, new String[]{"wallet_rates"}, new Callable<WalletRate>() {
      @Override
      public WalletRate call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WalletRate> _rows = readAll(_cursor);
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

  private List<WalletRate> readAll(final Cursor _cursor) {
    // Indexes are looked up by column name, so the order of SELECT * does not matter; a missing
    // column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfRefillComission = CursorUtil.getColumnIndexOrThrow(_cursor, "refillComission");
    final int _cursorIndexOfWalletToWalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletToWalletCommission");
    final int _cursorIndexOfWalletToCardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletToCardCommission");
    final int _cursorIndexOfUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimit");
    final int _cursorIndexOfDeleteLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteLimit");
    final int _cursorIndexOfMonthLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "monthLimit");
    final int _cursorIndexOfMonthLimitBrv = CursorUtil.getColumnIndexOrThrow(_cursor, "monthLimitBrv");
    final int _cursorIndexOfUsageLimitBrv = CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimitBrv");
    final int _cursorIndexOfMonthLimitText = CursorUtil.getColumnIndexOrThrow(_cursor, "monthLimitText");
    final int _cursorIndexOfUsageLimitText = CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimitText");
    final List<WalletRate> _result = new ArrayList<WalletRate>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final String _tmp_code = _cursor.getString(_cursorIndexOfCode);
      final String _tmp_type = _cursor.getString(_cursorIndexOfType);
      // Each amount column holds text written by toPlainString, and new BigDecimal parses it
      // exactly, where a REAL column would round values such as 0.1.
      final java.math.BigDecimal _tmp_refillComission = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfRefillComission));
      final java.math.BigDecimal _tmp_walletToWalletCommission = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfWalletToWalletCommission));
      final java.math.BigDecimal _tmp_walletToCardCommission = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfWalletToCardCommission));
      final java.math.BigDecimal _tmp_usageLimit = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfUsageLimit));
      final java.math.BigDecimal _tmp_deleteLimit = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfDeleteLimit));
      final java.math.BigDecimal _tmp_monthLimit = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfMonthLimit));
      final java.math.BigDecimal _tmp_monthLimitBrv = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfMonthLimitBrv));
      final java.math.BigDecimal _tmp_usageLimitBrv = new java.math.BigDecimal(_cursor.getString(_cursorIndexOfUsageLimitBrv));
      final String _tmp_monthLimitText = _cursor.getString(_cursorIndexOfMonthLimitText);
      final String _tmp_usageLimitText = _cursor.getString(_cursorIndexOfUsageLimitText);
      // Arguments follow the WalletRate constructor order, which is also the order of the insert's
      // columns.
      _result.add(new WalletRate(_tmp_id,_tmp_code,_tmp_type,_tmp_refillComission,_tmp_walletToWalletCommission,_tmp_walletToCardCommission,_tmp_usageLimit,_tmp_deleteLimit,_tmp_monthLimit,_tmp_monthLimitBrv,_tmp_usageLimitBrv,_tmp_monthLimitText,_tmp_usageLimitText));
    }
    return _result;
  }
}
