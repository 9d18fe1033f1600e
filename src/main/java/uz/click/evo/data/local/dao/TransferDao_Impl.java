/*
 * Stores and loads transfer chats in the SQLite table transfer through Room. Writes go through one
 * insertion adapter, whose INSERT OR REPLACE statement maps each TransferChat field to a bound
 * column, and clearTable reuses a shared DELETE statement; each write runs inside a database
 * transaction. Reads take a pooled query and run it through RxRoom: getChats re-queries whenever
 * the transfer table changes, while getChatById queries once per subscription. readAll turns each
 * cursor into objects, so the insert's column list, the bind indices and the constructor order in
 * readAll must stay in step.
 */
package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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

import uz.myid.android.sdk.CardSource;
import java.util.concurrent.Callable;

import uz.click.evo.data.local.entity.TransferChat;

/**
 * Maps TransferChat rows to and from the transfer table.
 */
@SuppressWarnings("unchecked")
public final class TransferDao_Impl extends TransferDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the insert once and reuses it for every row of a
   * list.
   */
  private final EntityInsertionAdapter<TransferChat> __insertionAdapterOfTransferChat;

  /**
   * Compiled DELETE that clearTable acquires and must release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TransferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferChat = new EntityInsertionAdapter<TransferChat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A chat with id 0
        // is therefore added as a new row, while one with id 42 replaces any row already holding
        // 42, because OR REPLACE deletes the clashing row before inserting.
        return "INSERT OR REPLACE INTO `transfer` (`id`,`chatId`,`name`,`participant`,`participantMasked`,`lastMessageId`,`lastMessageDate`,`type`,`imageUrl`,`unreadCount`,`cardNumberHash`,`pinned`,`isFavorite`,`isIdentified`,`isPremium`,`profileName`,`logoCardtypeWhite`,`logoBankWhite`,`bankColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferChat value) {
        // Bind indices follow the column list in createQuery: 1 is id and 19 is bankColor. Adding
        // a column means changing the query, these binds and readAll together.
        stmt.bindLong(1, value.getId());
        // Nullable Long values are checked first because bindLong takes a primitive, and unboxing
        // a null would throw.
        if (value.getChatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChatId());
        }
        // name and participant are non-null in TransferChat, so they are bound without a null
        // check.
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParticipant());
        if (value.getParticipantMasked() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParticipantMasked());
        }
        if (value.getLastMessageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastMessageId());
        }
        if (value.getLastMessageDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastMessageDate());
        }
        // The CardSource is stored as its type string; readAll turns it back with
        // CardSource.fromType.
        stmt.bindString(8, value.getType().getType());
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        stmt.bindLong(10, value.getUnreadCount());
        if (value.getCardNumberHash() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCardNumberHash());
        }
        // Booleans are stored as 1 or 0, and readAll reads any non-zero value back as true.
        stmt.bindLong(12, value.getPinned() ? 1 : 0);
        stmt.bindLong(13, value.isFavorite() ? 1 : 0);
        stmt.bindLong(14, value.isIdentified() ? 1 : 0);
        stmt.bindLong(15, value.isPremium() ? 1 : 0);
        if (value.getProfileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProfileName());
        }
        if (value.getLogoCardtypeWhite() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLogoCardtypeWhite());
        }
        if (value.getLogoBankWhite() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLogoBankWhite());
        }
        if (value.getBankColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBankColor());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transfer";
        return _query;
      }
    };
  }

  @Override
  public void insertChat(final List<TransferChat> list) {
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. If any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the rows already written, so a list of 10 with a failing 7th
    // row leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferChat.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOneChat(final TransferChat item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferChat.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in finally after it ends, so it
    // goes back for reuse even when the delete throws.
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
  public void updateChats(final List<TransferChat> list) {
    // Transactions opened inside the base method nest into this one, so a failure in the insert
    // also undoes the clear.
    __db.beginTransaction();
    try {
      super.updateChats(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<TransferChat>> getChats() {
    final String _sql = "SELECT * FROM transfer";
    // The query comes from Room's pool with no arguments. It is returned in the callable's
    // finalize, not after one run, because the Flowable runs it again on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs at subscription and again each time the transfer table is reported
    // changed, emitting a fresh list each time; an empty table gives an empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"transfer"}, new Callable<List<TransferChat>>() {
      @Override
      public List<TransferChat> call() throws Exception {
        // The cursor is closed after each run, whether readAll returns or throws.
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
   * No row with this id makes the Single fail with EmptyResultSetException, as Room's does.
   */
  @Override
  public Single<TransferChat> getChatById(final long id) {
    final String _sql = "SELECT * FROM transfer where id = ?";
    // The id is bound once here, so every subscription to the returned Single reads the same row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RxRoom.createSingle(new Callable<TransferChat>() {
      @Override
      public TransferChat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // id is the primary key, so at most one row comes back; the list only serves to test for
          // none.
          final List<TransferChat> _rows = readAll(_cursor);
          if (_rows.isEmpty()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _rows.get(0);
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

  private List<TransferChat> readAll(final Cursor _cursor) {
    // Indexes are looked up by name once per cursor, so the column order of SELECT * does not
    // matter. A missing column throws at once instead of filling the wrong field.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "participant");
    final int _cursorIndexOfParticipantMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "participantMasked");
    final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
    final int _cursorIndexOfLastMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageDate");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
    final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOfIsIdentified = CursorUtil.getColumnIndexOrThrow(_cursor, "isIdentified");
    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
    final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
    final int _cursorIndexOfLogoCardtypeWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "logoCardtypeWhite");
    final int _cursorIndexOfLogoBankWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "logoBankWhite");
    final int _cursorIndexOfBankColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bankColor");
    // Sized from the row count so the list does not grow while reading.
    final List<TransferChat> _result = new ArrayList<TransferChat>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
      final Long _tmp_chatId;
      // NULL is tested first because getLong on a NULL column gives 0, which would turn a missing
      // chat id into chat id 0.
      if (_cursor.isNull(_cursorIndexOfChatId)) {
        _tmp_chatId = null;
      } else {
        _tmp_chatId = _cursor.getLong(_cursorIndexOfChatId);
      }
      // getString already gives null for NULL; name and participant skip the check because the
      // insert never stores NULL in them.
      final String _tmp_name = _cursor.getString(_cursorIndexOfName);
      final String _tmp_participant = _cursor.getString(_cursorIndexOfParticipant);
      final String _tmp_participantMasked;
      if (_cursor.isNull(_cursorIndexOfParticipantMasked)) {
        _tmp_participantMasked = null;
      } else {
        _tmp_participantMasked = _cursor.getString(_cursorIndexOfParticipantMasked);
      }
      final Long _tmp_lastMessageId;
      if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
        _tmp_lastMessageId = null;
      } else {
        _tmp_lastMessageId = _cursor.getLong(_cursorIndexOfLastMessageId);
      }
      final Long _tmp_lastMessageDate;
      if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
        _tmp_lastMessageDate = null;
      } else {
        _tmp_lastMessageDate = _cursor.getLong(_cursorIndexOfLastMessageDate);
      }
      final CardSource _tmp_type = CardSource.Companion.fromType(_cursor.getString(_cursorIndexOfType));
      final String _tmp_imageUrl;
      if (_cursor.isNull(_cursorIndexOfImageUrl)) {
        _tmp_imageUrl = null;
      } else {
        _tmp_imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
      }
      final int _tmp_unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
      final String _tmp_cardNumberHash;
      if (_cursor.isNull(_cursorIndexOfCardNumberHash)) {
        _tmp_cardNumberHash = null;
      } else {
        _tmp_cardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
      }
      // SQLite has no boolean type, so 1 reads as true and 0 as false.
      final boolean _tmp_pinned = _cursor.getInt(_cursorIndexOfPinned) != 0;
      final boolean _tmp_isFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
      final boolean _tmp_isIdentified = _cursor.getInt(_cursorIndexOfIsIdentified) != 0;
      final boolean _tmp_isPremium = _cursor.getInt(_cursorIndexOfIsPremium) != 0;
      final String _tmp_profileName;
      if (_cursor.isNull(_cursorIndexOfProfileName)) {
        _tmp_profileName = null;
      } else {
        _tmp_profileName = _cursor.getString(_cursorIndexOfProfileName);
      }
      final String _tmp_logoCardtypeWhite;
      if (_cursor.isNull(_cursorIndexOfLogoCardtypeWhite)) {
        _tmp_logoCardtypeWhite = null;
      } else {
        _tmp_logoCardtypeWhite = _cursor.getString(_cursorIndexOfLogoCardtypeWhite);
      }
      final String _tmp_logoBankWhite;
      if (_cursor.isNull(_cursorIndexOfLogoBankWhite)) {
        _tmp_logoBankWhite = null;
      } else {
        _tmp_logoBankWhite = _cursor.getString(_cursorIndexOfLogoBankWhite);
      }
      final String _tmp_bankColor;
      if (_cursor.isNull(_cursorIndexOfBankColor)) {
        _tmp_bankColor = null;
      } else {
        _tmp_bankColor = _cursor.getString(_cursorIndexOfBankColor);
      }
      // Arguments follow the TransferChat constructor order. The @Ignore fields are not stored, so
      // they keep their defaults: amount reads back as zero and accountId as null, whatever was
      // set before saving.
      _result.add(new TransferChat(_tmp_id,_tmp_chatId,_tmp_name,_tmp_participant,_tmp_participantMasked,_tmp_lastMessageId,_tmp_lastMessageDate,_tmp_type,_tmp_imageUrl,_tmp_unreadCount,_tmp_cardNumberHash,_tmp_pinned,_tmp_isFavorite,_tmp_isIdentified,_tmp_isPremium,_tmp_profileName,_tmp_logoCardtypeWhite,_tmp_logoBankWhite,_tmp_bankColor));
    }
    return _result;
  }
}
