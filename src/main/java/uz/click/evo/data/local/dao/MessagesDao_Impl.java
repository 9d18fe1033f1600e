/*
 * Persists chat messages in the Messages table and reads them back per chat through Room. The
 * insertion adapter flattens each Messages object into 21 columns, with the nested Data filling
 * columns 9 to 13 and the nested Payment filling columns 14 to 21, while getLocalMessages reverses
 * that mapping row by row. Writes run inside a database transaction so a failure part way rolls
 * back, and the shared delete statement is acquired and released around each clearTable call.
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

import uz.click.evo.data.local.entity.Data;
import uz.click.evo.data.local.entity.TransactionType;
import uz.click.evo.data.local.entity.Messages;
import uz.click.evo.data.local.entity.Payment;

@SuppressWarnings("unchecked")
public final class MessagesDao_Impl extends MessagesDao {
  /**
   * Database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Messages object per execution of the INSERT OR REPLACE, so a row that collides with
   * an existing key overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<Messages> __insertionAdapterOfMessages;


  /**
   * Reusable delete statement; Room hands out one compiled instance at a time, so each acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessages = new EntityInsertionAdapter<Messages>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Messages` (`messageId`,`chatId`,`createdAt`,`messageType`,`readStatus`,`confirmation`,`userId`,`text`,`invoiceId`,`acceptCode`,`cardNumberHash`,`isDebt`,`debtId`,`status`,`statusNote`,`statusText`,`paymentId`,`amount`,`panMasked`,`serviceName`,`serviceImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Messages value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        stmt.bindLong(2, value.getChatId());
        stmt.bindLong(3, value.getCreatedAt());
        // The type is stored as its type name string, the same string getLocalMessages passes to
        // findByTypeName to turn it back into a TransactionType.
        final String _tmp = value.getMessageType().getTypeName();
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getReadStatus());
        stmt.bindLong(6, value.getConfirmation());
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        // Missing details are written as NULL in all five columns, which is exactly the case
        // getLocalMessages turns back into a null Data.
        final Data _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          bindText(stmt, 9, _tmpDetails.getInvoiceId());
          bindText(stmt, 10, _tmpDetails.getAcceptCode());
          bindText(stmt, 11, _tmpDetails.getCardNumberHash());
          if (_tmpDetails.isDebt() == null) {
            stmt.bindNull(12);
          } else {
            // Booleans go in as 1 or 0 and are read back as true for any non-zero value.
            stmt.bindLong(12, _tmpDetails.isDebt() ? 1 : 0);
          }
          if (_tmpDetails.getDebtId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpDetails.getDebtId());
          }
        } else {
          for (int i = 9; i <= 13; i++) {
            stmt.bindNull(i);
          }
        }
        // A null Payment writes NULL into columns 14 to 21; its amount is stored as text.
        final Payment _tmpPayment = value.getPayment();
        if (_tmpPayment != null) {
          stmt.bindLong(14, _tmpPayment.getStatus());
          bindText(stmt, 15, _tmpPayment.getStatusNote());
          bindText(stmt, 16, _tmpPayment.getStatusText());
          bindText(stmt, 17, _tmpPayment.getPaymentId());
          // toString keeps the scale, so an amount of 1500.50 is stored as the text 1500.50 and
          // parsed back to an equal BigDecimal with the same two decimals.
          bindText(stmt, 18, _tmpPayment.getAmount().toString());
          bindText(stmt, 19, _tmpPayment.getPanMasked());
          bindText(stmt, 20, _tmpPayment.getServiceName());
          bindText(stmt, 21, _tmpPayment.getServiceImage());
        } else {
          for (int i = 14; i <= 21; i++) {
            stmt.bindNull(i);
          }
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Messages where chatId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChat(final List<Messages> listMessages) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessages.insert(listMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChat(final Messages messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessages.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChats(final long chatId, final List<Messages> listMessages) {
    // The parent's updateChats runs inside this transaction, so all of its steps commit together
    // or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      super.updateChats(chatId, listMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after the transaction ends, so the shared statement returns to
      // Room even when the delete throws.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Single<List<Messages>> getLocalMessages(final long chatId) {
    final String _sql = "SELECT * FROM Messages where chatId == ? ORDER BY createdAt desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return RxRoom.createSingle(new Callable<List<Messages>>() {
      @Override
      public List<Messages> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name and a missing one throws, so the table must keep every
          // column named here.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
          final int _cursorIndexOfAcceptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCode");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfIsDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "isDebt");
          final int _cursorIndexOfDebtId = CursorUtil.getColumnIndexOrThrow(_cursor, "debtId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusNote = CursorUtil.getColumnIndexOrThrow(_cursor, "statusNote");
          final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
          final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfServiceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceImage");
          final List<Messages> _result = new ArrayList<Messages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Messages _item;
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final int _tmpChatId;
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final TransactionType _tmpMessageType;
            // When findByTypeName gives null, whether for a NULL column or an unrecognised name,
            // the message falls back to TRANSFER.
            final TransactionType _tmp = TransactionType.Companion.findByTypeName(_cursor.getString(_cursorIndexOfMessageType));
            _tmpMessageType = _tmp == null ? TransactionType.TRANSFER : _tmp;
            final int _tmpReadStatus;
            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            final int _tmpConfirmation;
            _tmpConfirmation = _cursor.getInt(_cursorIndexOfConfirmation);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Data _tmpDetails;
            // Details count as absent only when all five columns are NULL; if any one holds a
            // value a Data is built, with a NULL invoiceId becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfInvoiceId) && _cursor.isNull(_cursorIndexOfAcceptCode) && _cursor.isNull(_cursorIndexOfCardNumberHash) && _cursor.isNull(_cursorIndexOfIsDebt) && _cursor.isNull(_cursorIndexOfDebtId)) {
              _tmpDetails = null;
            } else {
              final String _tmpInvoiceId = _cursor.isNull(_cursorIndexOfInvoiceId) ? "" : _cursor.getString(_cursorIndexOfInvoiceId);
              final String _tmpAcceptCode = _cursor.getString(_cursorIndexOfAcceptCode);
              final String _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
              final Boolean _tmpIsDebt = _cursor.isNull(_cursorIndexOfIsDebt) ? null : _cursor.getInt(_cursorIndexOfIsDebt) != 0;
              final Long _tmpDebtId = _cursor.isNull(_cursorIndexOfDebtId) ? null : _cursor.getLong(_cursorIndexOfDebtId);
              _tmpDetails = new Data(_tmpInvoiceId,_tmpAcceptCode,_tmpCardNumberHash,_tmpIsDebt,_tmpDebtId);
            }
            final Payment _tmpPayment;
            // The same all-NULL rule applies to Payment over its eight columns; since the adapter
            // always binds a status for a present Payment, rows it wrote read back with a Payment,
            // a NULL statusNote becoming an empty string and a NULL amount becoming
            // BigDecimal.ZERO.
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStatusNote) && _cursor.isNull(_cursorIndexOfStatusText) && _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfPanMasked) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfServiceImage)) {
              _tmpPayment = null;
            } else {
              final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final String _tmpStatusNote = _cursor.isNull(_cursorIndexOfStatusNote) ? "" : _cursor.getString(_cursorIndexOfStatusNote);
              final String _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
              final String _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
              final java.math.BigDecimal _tmpAmount = _cursor.isNull(_cursorIndexOfAmount) ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(_cursor.getString(_cursorIndexOfAmount));
              final String _tmpPanMasked = _cursor.getString(_cursorIndexOfPanMasked);
              final String _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
              final String _tmpServiceImage = _cursor.getString(_cursorIndexOfServiceImage);
              _tmpPayment = new Payment(_tmpStatus,_tmpStatusNote,_tmpStatusText,_tmpPaymentId,_tmpAmount,_tmpPanMasked,_tmpServiceName,_tmpServiceImage);
            }
            _item = new Messages(_tmpMessageId,_tmpChatId,_tmpCreatedAt,_tmpMessageType,_tmpReadStatus,_tmpConfirmation,_tmpUserId,_tmpText,_tmpDetails,_tmpPayment);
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

  /**
   * Binds NULL for a null string and the string otherwise, keeping each nullable text column of
   * Data and Payment to one call.
   */
  private static void bindText(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
