/*
 * Stores payment cards and their balances in a local database and reads them back as Card
 * entities, as CardDto rows that join each card with its balance and a humo_pay_card_relation row,
 * as balance DTOs and as counts. Writes go through insertion adapters or reusable prepared
 * statements, and each write method opens its own transaction, so a failure rolls back that whole
 * call. Reads wrap a pooled RoomSQLiteQuery in a Callable that RxRoom runs per subscription.
 * Flowable variants re-run the query whenever one of their listed tables changes. The row mapping
 * is shared by readCards and readCardDtos, which use the null helpers and the converter fields.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.enums.CardButtonSet;
import uz.click.evo.data.enums.CardCurrency;
import uz.click.evo.data.local.convertors.CardButtonSetConvertor;
import uz.click.evo.data.local.convertors.CardCurrencyConvertor;
import uz.click.evo.data.local.convertors.StringArrayListTypeConvertor;
import uz.click.evo.data.local.dto.card.CardBalanceDto;
import uz.click.evo.data.local.dto.card.CardDto;
import uz.click.evo.data.local.entity.Card;
import uz.click.evo.data.local.entity.CardBalance;
import uz.click.evo.data.local.entity.CardImages;
import uz.click.evo.data.local.entity.Monitoring;
import uz.click.evo.data.local.entity.Options;
import uz.click.evo.data.local.entity.Permission;
import uz.click.evo.data.local.entity.TransferLimits;

/**
 * Maps Card and CardBalance rows to and from the card and card_balance tables. The Permission,
 * CardImages, TransferLimits, Options and Monitoring groups of a Card are flat columns of the card
 * table; BigDecimal values are stored as their text.
 */
@SuppressWarnings("unchecked")
public final class CardDao_Impl extends CardDao {
  /**
   * Database that every statement and query here runs against; it also owns the transactions that
   * begin, succeed and end around each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Card as one card row; the nested Permission, CardImages, TransferLimits, Options
   * and Monitoring values are spread over columns of that same row.
   */
  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  /**
   * Writes CardBalance rows into card_balance; it is kept apart from the card adapter so balances
   * can be refreshed without rewriting cards.
   */
  private final EntityInsertionAdapter<CardBalance> __insertionAdapterOfCardBalance;

  /**
   * Reusable statement that empties the card table; acquire and release must always be paired
   * around its use, as executeShared does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCardTable;

  /**
   * Reusable UPDATE whose first parameter is the balance text and whose second is the card id;
   * only updateBalance(int, float) uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

  /**
   * Reusable statement that empties card_balance, used through executeShared like the card-table
   * clear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBalanceTable;

  /**
   * Turns CardCurrency values into column text and back; it serves both the cardCurrency column
   * and the monitoring currency column.
   */
  private final CardCurrencyConvertor __cardCurrencyConvertor = new CardCurrencyConvertor();

  /**
   * Turns the Options button set into column text and back, used by bind and by both row readers.
   */
  private final CardButtonSetConvertor __cardButtonSetConvertor = new CardButtonSetConvertor();

  /**
   * Flattens the Permission transfer list into a single text column and parses it back when rows
   * are read.
   */
  private final StringArrayListTypeConvertor __stringArrayListTypeConvertor = new StringArrayListTypeConvertor();

  /**
   * Only builds the adapters and statements here; the SQL text is handed over through createQuery
   * when the library first needs a compiled statement.
   */
  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the index every bind call below uses, 1 to 55.
        // Adding or moving a column means changing this list, the placeholder count and every
        // later index together. INSERT OR REPLACE makes a row that clashes with an existing key
        // replace that row instead of failing.
        return "INSERT OR REPLACE INTO `card` (`id`,`cardNumberHash`,`bankCode`,`bankName`,`bankShortName`,`cardName`,`cardNumber`,`cardExpireDate`,`cardStatus`,`cardStatusText`,`cardToken`,`cardType`,`cardCurrency`,`isClickCard`,`fontColor`,`cardHolder`,`monitoringStatus`,`isDefault`,`badgeUrl`,`isIdentified`,`isSecureCodeAvailable`,`isSecureCodeEnabled`,`bankColor`,`hasDetails`,`payment`,`removable`,`clickPass`,`transfer`,`blockable`,`copyNumber`,`activation`,`history`,`setAsDefault`,`availableBalance`,`tokenization`,`background`,`logo`,`miniLogo`,`cardTypeLogo`,`cardTypeMiniLogo`,`whiteBankLogo`,`whiteCardLogo`,`sendMinLimit`,`sendMaxLimit`,`receiveMinLimit`,`receiveMaxLimit`,`percent`,`isMasked`,`buttonSet`,`displayType`,`available`,`price`,`currency`,`status`,`toggle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // The five nested groups are fetched once and then dereferenced without null checks, so a
        // Card passed in must carry all of them.
        final Permission _permission = value.getPermission();
        final CardImages _image = value.getImage();
        final TransferLimits _limits = value.getTransferLimits();
        final Options _options = value.getOptions();
        final Monitoring _monitoring = value.getMonitoring();
        // Values bound straight with bindString are treated as always present; only the columns
        // wrapped in a null check can hold NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCardNumberHash());
        // Nullable text columns get an explicit bindNull, so a null bank code is stored as NULL
        // and readCards turns it back into null through stringOrNull.
        if (value.getBankCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBankCode());
        }
        stmt.bindString(4, value.getBankName());
        stmt.bindString(5, value.getBankShortName());
        if (value.getCardName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCardName());
        }
        stmt.bindString(7, value.getCardNumber());
        stmt.bindString(8, value.getCardExpireDate());
        stmt.bindLong(9, value.getCardStatus());
        stmt.bindString(10, value.getCardStatusText());
        stmt.bindString(11, value.getCardToken());
        stmt.bindString(12, value.getCardType());
        // The currency enum is stored as the converter's text, and readCards turns it back with
        // the same converter's fromString.
        stmt.bindString(13, __cardCurrencyConvertor.fromType(value.getCardCurrency()));
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a stored
        // 1 reads back as true.
        stmt.bindLong(14, value.isClickCard() ? 1 : 0);
        stmt.bindString(15, value.getFontColor());
        if (value.getCardHolder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCardHolder());
        }
        stmt.bindLong(17, value.getMonitoringStatus());
        stmt.bindLong(18, value.isDefault() ? 1 : 0);
        if (value.getBadgeUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBadgeUrl());
        }
        // isIdentified is a nullable Boolean, so it keeps three states: null is stored as NULL,
        // and true or false as 1 or 0. booleanOrNull restores all three on read.
        if (value.isIdentified() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.isIdentified() ? 1 : 0);
        }
        stmt.bindLong(21, value.isSecureCodeAvailable() ? 1 : 0);
        stmt.bindLong(22, value.isSecureCodeEnabled() ? 1 : 0);
        if (value.getBankColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBankColor());
        }
        stmt.bindLong(24, value.getHasDetails() ? 1 : 0);
        // Permission fills columns 25 to 35. payment, removable and clickPass are stored as plain
        // integers, not as 1 or 0 flags, and are read back with getInt unchanged.
        stmt.bindLong(25, _permission.getPayment());
        stmt.bindLong(26, _permission.getRemovable());
        stmt.bindLong(27, _permission.getClickPass());
        // The transfer list becomes one text value. readCards and readCardDtos rebuild it with the
        // converter's fromString.
        stmt.bindString(28, __stringArrayListTypeConvertor.arrayListToString(_permission.getTransfer()));
        stmt.bindLong(29, _permission.getBlockable() ? 1 : 0);
        stmt.bindLong(30, _permission.getCopyNumber() ? 1 : 0);
        stmt.bindLong(31, _permission.getActivation() ? 1 : 0);
        stmt.bindLong(32, _permission.getHistory() ? 1 : 0);
        stmt.bindLong(33, _permission.getSetAsDefault() ? 1 : 0);
        stmt.bindLong(34, _permission.getAvailableBalance() ? 1 : 0);
        stmt.bindLong(35, _permission.getTokenization() ? 1 : 0);
        // CardImages fills columns 36 to 42. The first three images are always bound as text,
        // while the card-type and white logos may be NULL.
        stmt.bindString(36, _image.getBackground());
        stmt.bindString(37, _image.getLogo());
        stmt.bindString(38, _image.getMiniLogo());
        if (_image.getCardTypeLogo() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _image.getCardTypeLogo());
        }
        if (_image.getCardTypeMiniLogo() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _image.getCardTypeMiniLogo());
        }
        if (_image.getWhiteBankLogo() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _image.getWhiteBankLogo());
        }
        if (_image.getWhiteCardLogo() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _image.getWhiteCardLogo());
        }
        // Limits are stored as BigDecimal text. For example, 1500.50 is written as "1500.50", and
        // new BigDecimal("1500.50") on read gives back the same value with the same scale.
        // sendMinLimit is bound without a null check, while the max limits may be NULL.
        stmt.bindString(43, _limits.getSendMinLimit().toString());
        if (_limits.getSendMaxLimit() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _limits.getSendMaxLimit().toString());
        }
        stmt.bindString(45, _limits.getReceiveMinLimit().toString());
        if (_limits.getReceiveMaxLimit() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _limits.getReceiveMaxLimit().toString());
        }
        stmt.bindString(47, _limits.getPercent().toString());
        // Options fills columns 48 to 50, with the button set stored as the converter's text.
        stmt.bindLong(48, _options.isMasked() ? 1 : 0);
        stmt.bindString(49, __cardButtonSetConvertor.fromCardType(_options.getButtonSet()));
        stmt.bindString(50, _options.getDisplayType());
        // Monitoring fills columns 51 to 55. Only price and currency may be NULL; available,
        // status and toggle are always stored as 1 or 0.
        stmt.bindLong(51, _monitoring.getAvailable() ? 1 : 0);
        if (_monitoring.getPrice() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _monitoring.getPrice().toString());
        }
        if (_monitoring.getCurrency() == null) {
          stmt.bindNull(53);
        } else {
          // The monitoring currency uses the same converter as cardCurrency, so both columns share
          // one text format.
          stmt.bindString(53, __cardCurrencyConvertor.fromType(_monitoring.getCurrency()));
        }
        stmt.bindLong(54, _monitoring.getStatus() ? 1 : 0);
        stmt.bindLong(55, _monitoring.getToggle() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfCardBalance = new EntityInsertionAdapter<CardBalance>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a card id of 0 as NULL, so the value 0 itself is never written to
        // card_id; any other id is written as given.
        return "INSERT OR REPLACE INTO `card_balance` (`card_id`,`balance`,`syncing`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardBalance value) {
        // A null balance is stored as NULL; otherwise its BigDecimal text is stored, as with the
        // card limits. syncing is stored as 1 or 0.
        stmt.bindLong(1, value.getId());
        if (value.getBalance() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBalance().toString());
        }
        stmt.bindLong(3, value.getSyncing() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearCardTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every card row; card_balance is left untouched and has its own clear.
        final String _query = "DELETE FROM card";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only a row that already exists for the card; a card without a card_balance row
        // gets no new row from this statement.
        final String _query = "UPDATE card_balance SET balance=? where card_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBalanceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every balance row, leaving the card table as it is.
        final String _query = "DELETE FROM card_balance";
        return _query;
      }
    };
  }

  @Override
  public void insertCards(final List<Card> list) {
    // Fails if called inside a suspending transaction, because this method blocks the calling
    // thread on its own transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCard.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBalances(final List<CardBalance> list) {
    // Same blocking check as insertCards, made before the balance transaction is opened.
    __db.assertNotSuspendingTransaction();
    // All balances of the list commit together or, on any failure, none of them do.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardBalance.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The base method's clear and insert run in one transaction.
   */
  @Override
  public void updateCards(final List<Card> list) {
    // Any write of this class that the base method calls opens its own transaction, which nests
    // inside this one. A failure in any of them keeps this outer transaction from succeeding, so
    // the table is never left cleared but not refilled.
    __db.beginTransaction();
    try {
      super.updateCards(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBalance(final List<CardBalance> list) {
    // Everything the base implementation writes commits together or rolls back together, since it
    // runs between this begin and end.
    __db.beginTransaction();
    try {
      super.updateBalance(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCardTable() {
    // Runs the shared DELETE inside its own transaction through the common acquire, execute and
    // release path.
    executeShared(__preparedStmtOfClearCardTable);
  }

  @Override
  public void clearBalanceTable() {
    // Same path as clearCardTable, applied to card_balance only.
    executeShared(__preparedStmtOfClearBalanceTable);
  }

  /**
   * The balance is stored as text, like every BigDecimal of this table.
   */
  @Override
  public void updateBalance(final int accoundId, final float balance) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement belongs to this call until it is released in the finally block, so
    // the parameters can be bound before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
    // Float.toString gives the float's shortest decimal form before the BigDecimal is made. For
    // example, 0.1f is stored as "0.1", while new BigDecimal(0.1f) would give
    // 0.100000001490116119384765625. NaN or an infinite balance throws NumberFormatException here,
    // before anything is executed.
    _stmt.bindString(1, new BigDecimal(Float.toString(balance)).toString());
    // accoundId selects the card_balance row by card_id; if no row has that id, the update changes
    // nothing and raises no error.
    _stmt.bindLong(2, accoundId);
    __db.beginTransaction();
    try {
      // The number of changed rows is returned by executeUpdateDelete but not used, so zero
      // matches and one match look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller gets it back
      // free of old bindings.
      __preparedStmtOfUpdateBalance.release(_stmt);
    }
  }

  /**
   * Runs a parameterless shared statement in its own transaction; both clear methods go through
   * it.
   */
  private void executeShared(final SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when no other caller holds it, and otherwise
    // a new one.
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so that even a failed delete returns the statement for reuse.
      statement.release(_stmt);
    }
  }

  @Override
  public Single<List<CardDto>> getRxCardsDto() {
    // isUpdated is 0 here and 1 in the local variants; callers tell the two sources apart by it.
    return RxRoom.createSingle(cardDtoListCallable(RoomSQLiteQuery.acquire(DTO_SELECT + "0 as isUpdated" + DTO_FROM + " ORDER BY  isDefault DESC, cardType", 0)));
  }

  @Override
  public Single<List<CardDto>> getRxCardsDtoForLocal() {
    // Same columns, join and order as getRxCardsDto. Only the isUpdated constant is 1, so each
    // row's CardDto reports true for it.
    return RxRoom.createSingle(cardDtoListCallable(RoomSQLiteQuery.acquire(DTO_SELECT + "1 as isUpdated" + DTO_FROM + " ORDER BY  isDefault DESC, cardType", 0)));
  }

  @Override
  public Flowable<List<CardDto>> getRxCardsDtoForLocalFlowable() {
    // Observes all three tables of the join, so a change to cards, balances or the relation table
    // re-runs the query and emits a fresh list. ORDER BY isDefault DESC puts the default card
    // first, and the rest follow in cardType order.
    return RxRoom.createFlowable(__db, false, new String[]{"card", "card_balance", "humo_pay_card_relation"}, cardDtoListCallable(RoomSQLiteQuery.acquire(DTO_SELECT + "1 as isUpdated" + DTO_FROM + " ORDER BY  isDefault DESC, cardType", 0)));
  }

  /**
   * Errors with EmptyResultSetException when no card has this id.
   */
  @Override
  public Single<CardDto> getRxCardDto(final long cardId) {
    // LIMIT 1 with one bound argument. If, through the join, several rows exist for the card, only
    // the first is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(DTO_SELECT + "1 as isUpdated" + DTO_FROM + " WHERE id = ? LIMIT 1", 1);
    // The id is bound once when the Single is built; each subscription re-runs the same bound
    // query.
    _statement.bindLong(1, cardId);
    return RxRoom.createSingle(new Callable<CardDto>() {
      @Override
      public CardDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reuses the list mapper so a single card maps exactly like the cards in the list
          // queries.
          final List<CardDto> _list = readCardDtos(_cursor);
          if (_list.isEmpty()) {
            // An empty result becomes an error on the Single instead of a null item; the message
            // carries the query text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, because a Single may
        // run its callable on every subscription, so call itself must not release it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getActiveCardsCount() {
    // Counts cards whose cardStatus is exactly 1; cards with any other status are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM card WHERE cardStatus = 1", 0);
    // Watches only the card table, so balance changes do not re-emit the count.
    return RxRoom.createFlowable(__db, false, new String[]{"card"}, countCallable(_statement));
  }

  @Override
  public Single<Integer> getClickPassActiveCardsCount() {
    // Adds clickPass = 1 to the active filter; this count runs once per subscription and does not
    // follow later changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM card WHERE cardStatus = 1 AND clickPass = 1", 0);
    return RxRoom.createSingle(countCallable(_statement));
  }

  @Override
  public Flowable<List<CardBalanceDto>> getRxCardBalance() {
    // card_id is exposed as accountId. Balances with a NULL card_id, such as those stored through
    // nullif for id 0, still appear here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT card_id as accountId, balance as balance FROM card_balance", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"card_balance"}, new Callable<List<CardBalanceDto>>() {
      @Override
      public List<CardBalanceDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          // Sizing the list from getCount avoids regrowth while rows are appended.
          final List<CardBalanceDto> _result = new ArrayList<CardBalanceDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            // The balance text is read as a float here, unlike the BigDecimal readers. For
            // example, "1500.50" becomes 1500.5f, and very long decimals lose precision. NULL
            // stays null.
            final Float _tmpBalance = _cursor.isNull(_cursorIndexOfBalance) ? null : _cursor.getFloat(_cursorIndexOfBalance);
            _result.add(new CardBalanceDto(_tmpAccountId, _tmpBalance));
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
   * Blocking read on the calling thread.
   */
  @Override
  public List<Card> getAllCards() {
    // SELECT * supplies every column that readCards looks up by name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card", 0);
    // Blocking read, so it must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readCards(_cursor);
    } finally {
      _cursor.close();
      // The query is released right after its single run, because no callable keeps it for later
      // subscriptions.
      _statement.release();
    }
  }

  @Override
  public Single<List<Card>> getAllWalletCards() {
    // Only rows whose cardType text is exactly WALLET match; the comparison is case-sensitive by
    // SQLite's default.
    return RxRoom.createSingle(cardListCallable(RoomSQLiteQuery.acquire("SELECT * FROM card WHERE cardType == 'WALLET'", 0)));
  }

  @Override
  public Flowable<List<Card>> getAllCardsFlowable() {
    // Re-emits the full card list whenever the card table changes; balance changes do not trigger
    // it.
    return RxRoom.createFlowable(__db, false, new String[]{"card"}, cardListCallable(RoomSQLiteQuery.acquire("SELECT * FROM card", 0)));
  }

  /**
   * Turns a one-column count query into an Integer, shared by both count methods.
   */
  private Callable<Integer> countCallable(final RoomSQLiteQuery _statement) {
    return new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns 0 when there is no row or the value is NULL, so subscribers never receive
          // null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getInt(0);
          }
          return 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  /**
   * Wraps a card-table query so that each run maps rows through readCards and closes the cursor,
   * even when mapping throws.
   */
  private Callable<List<Card>> cardListCallable(final RoomSQLiteQuery _statement) {
    return new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCards(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  /**
   * The list counterpart of getRxCardDto's callable; an empty result here is an empty list, not an
   * error.
   */
  private Callable<List<CardDto>> cardDtoListCallable(final RoomSQLiteQuery _statement) {
    return new Callable<List<CardDto>>() {
      @Override
      public List<CardDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCardDtos(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  /**
   * The CardDto columns; callers append the isUpdated constant, DTO_FROM and their filter.
   */
  private static final String DTO_SELECT = "SELECT id as accountId, cardNumberHash as cardNumberHash, removable as isRemovable, bankName as bankName, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl, cardTypeMiniLogo, blockable, copyNumber, activation, hasDetails, isMasked, buttonSet, displayType, cardType, cardCurrency, isClickCard, cardStatus, cardStatusText, monitoringStatus, isDefault as defaultCard, badgeUrl as badgeUrl, isIdentified as isIdentified, transfer, payment, available, price, currency as monitoringCurrency, status, toggle, history, setAsDefault, availableBalance, tokenization, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent, clickPass, hashExternalId, whiteBankLogo, whiteCardLogo, bankColor, ";

  /**
   * LEFT JOIN keeps cards that have no balance row or no relation row, and their joined columns
   * come back NULL, which the readers turn into null. A card matched by several rows of a joined
   * table appears once per match.
   */
  private static final String DTO_FROM = " FROM card LEFT JOIN card_balance ON card_id = id LEFT JOIN humo_pay_card_relation ON humo_card_id = id";

  /**
   * NULL gives null; otherwise the column text is parsed. For example, "250.00" becomes 250.00,
   * and text that is not a number throws NumberFormatException.
   */
  private static BigDecimal decimalOrNull(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : new BigDecimal(_cursor.getString(index));
  }

  /**
   * Wraps getString so nullable text columns map NULL to null explicitly.
   */
  private static String stringOrNull(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  /**
   * NULL gives null, 0 gives false and any other integer gives true. For example, a stored 2 reads
   * as true.
   */
  private static Boolean booleanOrNull(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : _cursor.getInt(index) != 0;
  }

  /**
   * Each column index is resolved by name once, before the row loop. getColumnIndexOrThrow throws
   * if the cursor lacks one of these columns, so the query must select every card column.
   */
  private List<Card> readCards(final Cursor _cursor) {
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_cardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
    final int _cursorIndexOf_bankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCode");
    final int _cursorIndexOf_bankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
    final int _cursorIndexOf_bankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
    final int _cursorIndexOf_cardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
    final int _cursorIndexOf_cardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
    final int _cursorIndexOf_cardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
    final int _cursorIndexOf_cardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
    final int _cursorIndexOf_cardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
    final int _cursorIndexOf_cardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cardToken");
    final int _cursorIndexOf_cardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
    final int _cursorIndexOf_cardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
    final int _cursorIndexOf_isClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
    final int _cursorIndexOf_fontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
    final int _cursorIndexOf_cardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
    final int _cursorIndexOf_monitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
    final int _cursorIndexOf_isDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    final int _cursorIndexOf_badgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
    final int _cursorIndexOf_isIdentified = CursorUtil.getColumnIndexOrThrow(_cursor, "isIdentified");
    final int _cursorIndexOf_isSecureCodeAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureCodeAvailable");
    final int _cursorIndexOf_isSecureCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureCodeEnabled");
    final int _cursorIndexOf_bankColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bankColor");
    final int _cursorIndexOf_hasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
    final int _cursorIndexOf_payment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
    final int _cursorIndexOf_removable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
    final int _cursorIndexOf_clickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
    final int _cursorIndexOf_transfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
    final int _cursorIndexOf_blockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
    final int _cursorIndexOf_copyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "copyNumber");
    final int _cursorIndexOf_activation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
    final int _cursorIndexOf_history = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
    final int _cursorIndexOf_setAsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "setAsDefault");
    final int _cursorIndexOf_availableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
    final int _cursorIndexOf_tokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenization");
    final int _cursorIndexOf_background = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
    final int _cursorIndexOf_logo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    final int _cursorIndexOf_miniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogo");
    final int _cursorIndexOf_cardTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogo");
    final int _cursorIndexOf_cardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
    final int _cursorIndexOf_whiteBankLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteBankLogo");
    final int _cursorIndexOf_whiteCardLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteCardLogo");
    final int _cursorIndexOf_sendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
    final int _cursorIndexOf_sendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
    final int _cursorIndexOf_receiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
    final int _cursorIndexOf_receiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
    final int _cursorIndexOf_percent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
    final int _cursorIndexOf_isMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
    final int _cursorIndexOf_buttonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
    final int _cursorIndexOf_displayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
    final int _cursorIndexOf_available = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
    final int _cursorIndexOf_price = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOf_currency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf_toggle = CursorUtil.getColumnIndexOrThrow(_cursor, "toggle");
    // An empty cursor yields an empty list, never null.
    final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Columns read without a helper are taken as always present, as bind always writes them.
      final long _tmp_id = _cursor.getLong(_cursorIndexOf_id);
      final String _tmp_cardNumberHash = _cursor.getString(_cursorIndexOf_cardNumberHash);
      final String _tmp_bankCode = stringOrNull(_cursor, _cursorIndexOf_bankCode);
      final String _tmp_bankName = _cursor.getString(_cursorIndexOf_bankName);
      final String _tmp_bankShortName = _cursor.getString(_cursorIndexOf_bankShortName);
      final String _tmp_cardName = stringOrNull(_cursor, _cursorIndexOf_cardName);
      final String _tmp_cardNumber = _cursor.getString(_cursorIndexOf_cardNumber);
      final String _tmp_cardExpireDate = _cursor.getString(_cursorIndexOf_cardExpireDate);
      final int _tmp_cardStatus = _cursor.getInt(_cursorIndexOf_cardStatus);
      final String _tmp_cardStatusText = _cursor.getString(_cursorIndexOf_cardStatusText);
      final String _tmp_cardToken = _cursor.getString(_cursorIndexOf_cardToken);
      final String _tmp_cardType = _cursor.getString(_cursorIndexOf_cardType);
      // cardCurrency goes straight to the converter, while the monitoring currency below is
      // checked for NULL first, matching how bind writes each column.
      final CardCurrency _tmp_cardCurrency = __cardCurrencyConvertor.fromString(_cursor.getString(_cursorIndexOf_cardCurrency));
      final boolean _tmp_isClickCard = _cursor.getInt(_cursorIndexOf_isClickCard) != 0;
      final String _tmp_fontColor = _cursor.getString(_cursorIndexOf_fontColor);
      final String _tmp_cardHolder = stringOrNull(_cursor, _cursorIndexOf_cardHolder);
      final int _tmp_monitoringStatus = _cursor.getInt(_cursorIndexOf_monitoringStatus);
      final boolean _tmp_isDefault = _cursor.getInt(_cursorIndexOf_isDefault) != 0;
      final String _tmp_badgeUrl = stringOrNull(_cursor, _cursorIndexOf_badgeUrl);
      final Boolean _tmp_isIdentified = booleanOrNull(_cursor, _cursorIndexOf_isIdentified);
      final boolean _tmp_isSecureCodeAvailable = _cursor.getInt(_cursorIndexOf_isSecureCodeAvailable) != 0;
      final boolean _tmp_isSecureCodeEnabled = _cursor.getInt(_cursorIndexOf_isSecureCodeEnabled) != 0;
      final String _tmp_bankColor = stringOrNull(_cursor, _cursorIndexOf_bankColor);
      final boolean _tmp_hasDetails = _cursor.getInt(_cursorIndexOf_hasDetails) != 0;
      final int _tmp_payment = _cursor.getInt(_cursorIndexOf_payment);
      final int _tmp_removable = _cursor.getInt(_cursorIndexOf_removable);
      final int _tmp_clickPass = _cursor.getInt(_cursorIndexOf_clickPass);
      // Rebuilds the transfer list from the text written by arrayListToString in bind.
      final ArrayList<String> _tmp_transfer = __stringArrayListTypeConvertor.fromString(_cursor.getString(_cursorIndexOf_transfer));
      final boolean _tmp_blockable = _cursor.getInt(_cursorIndexOf_blockable) != 0;
      final boolean _tmp_copyNumber = _cursor.getInt(_cursorIndexOf_copyNumber) != 0;
      final boolean _tmp_activation = _cursor.getInt(_cursorIndexOf_activation) != 0;
      final boolean _tmp_history = _cursor.getInt(_cursorIndexOf_history) != 0;
      final boolean _tmp_setAsDefault = _cursor.getInt(_cursorIndexOf_setAsDefault) != 0;
      final boolean _tmp_availableBalance = _cursor.getInt(_cursorIndexOf_availableBalance) != 0;
      final boolean _tmp_tokenization = _cursor.getInt(_cursorIndexOf_tokenization) != 0;
      final String _tmp_background = _cursor.getString(_cursorIndexOf_background);
      final String _tmp_logo = _cursor.getString(_cursorIndexOf_logo);
      final String _tmp_miniLogo = _cursor.getString(_cursorIndexOf_miniLogo);
      final String _tmp_cardTypeLogo = stringOrNull(_cursor, _cursorIndexOf_cardTypeLogo);
      final String _tmp_cardTypeMiniLogo = stringOrNull(_cursor, _cursorIndexOf_cardTypeMiniLogo);
      final String _tmp_whiteBankLogo = stringOrNull(_cursor, _cursorIndexOf_whiteBankLogo);
      final String _tmp_whiteCardLogo = stringOrNull(_cursor, _cursorIndexOf_whiteCardLogo);
      // sendMinLimit, receiveMinLimit and percent are parsed without a NULL check, as bind always
      // writes them. The max limits use decimalOrNull.
      final BigDecimal _tmp_sendMinLimit = new BigDecimal(_cursor.getString(_cursorIndexOf_sendMinLimit));
      final BigDecimal _tmp_sendMaxLimit = decimalOrNull(_cursor, _cursorIndexOf_sendMaxLimit);
      final BigDecimal _tmp_receiveMinLimit = new BigDecimal(_cursor.getString(_cursorIndexOf_receiveMinLimit));
      final BigDecimal _tmp_receiveMaxLimit = decimalOrNull(_cursor, _cursorIndexOf_receiveMaxLimit);
      final BigDecimal _tmp_percent = new BigDecimal(_cursor.getString(_cursorIndexOf_percent));
      final boolean _tmp_isMasked = _cursor.getInt(_cursorIndexOf_isMasked) != 0;
      final CardButtonSet _tmp_buttonSet = __cardButtonSetConvertor.fromString(_cursor.getString(_cursorIndexOf_buttonSet));
      final String _tmp_displayType = _cursor.getString(_cursorIndexOf_displayType);
      final boolean _tmp_available = _cursor.getInt(_cursorIndexOf_available) != 0;
      final BigDecimal _tmp_price = decimalOrNull(_cursor, _cursorIndexOf_price);
      // A NULL monitoring currency becomes null without calling the converter.
      final CardCurrency _tmp_currency = _cursor.isNull(_cursorIndexOf_currency) ? null : __cardCurrencyConvertor.fromString(_cursor.getString(_cursorIndexOf_currency));
      final boolean _tmp_status = _cursor.getInt(_cursorIndexOf_status) != 0;
      final boolean _tmp_toggle = _cursor.getInt(_cursorIndexOf_toggle) != 0;
      // The groups are rebuilt from the flat columns, mirroring how bind split them.
      final Permission _permission = new Permission(_tmp_payment,_tmp_removable,_tmp_clickPass,_tmp_transfer,_tmp_blockable,_tmp_copyNumber,_tmp_activation,_tmp_history,_tmp_setAsDefault,_tmp_availableBalance,_tmp_tokenization);
      final CardImages _image = new CardImages(_tmp_background,_tmp_logo,_tmp_miniLogo,_tmp_cardTypeLogo,_tmp_cardTypeMiniLogo,_tmp_whiteBankLogo,_tmp_whiteCardLogo);
      final TransferLimits _limits = new TransferLimits(_tmp_sendMinLimit,_tmp_sendMaxLimit,_tmp_receiveMinLimit,_tmp_receiveMaxLimit,_tmp_percent);
      final Options _options = new Options(_tmp_isMasked,_tmp_buttonSet,_tmp_displayType);
      final Monitoring _monitoring = new Monitoring(_tmp_available,_tmp_price,_tmp_currency,_tmp_status,_tmp_toggle);
      // The Card constructor takes hasDetails after the limits and before options, which is not
      // the column order, so arguments here must follow the constructor and not the table.
      _result.add(new Card(_tmp_id,_tmp_cardNumberHash,_tmp_bankCode,_tmp_bankName,_tmp_bankShortName,_tmp_cardName,_tmp_cardNumber,_tmp_cardExpireDate,_tmp_cardStatus,_tmp_cardStatusText,_tmp_cardToken,_tmp_cardType,_tmp_cardCurrency,_tmp_isClickCard,_tmp_fontColor,_tmp_cardHolder,_tmp_monitoringStatus,_tmp_isDefault,_tmp_badgeUrl,_tmp_isIdentified,_tmp_isSecureCodeAvailable,_tmp_isSecureCodeEnabled,_tmp_bankColor,_permission,_image,_limits,_tmp_hasDetails,_options,_monitoring));
    }
    return _result;
  }

  /**
   * Looks up the aliases that DTO_SELECT and the isUpdated constant produce, such as accountId for
   * id, backgroundUrl for background, defaultCard for isDefault and monitoringCurrency for
   * currency. A query without one of these aliases throws before any row is read.
   */
  private List<CardDto> readCardDtos(final Cursor _cursor) {
    final int _cursorIndexOf_accountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
    final int _cursorIndexOf_cardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
    final int _cursorIndexOf_cardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
    final int _cursorIndexOf_bankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
    final int _cursorIndexOf_bankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
    final int _cursorIndexOf_balance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
    final int _cursorIndexOf_cardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
    final int _cursorIndexOf_cardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
    final int _cursorIndexOf_cardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
    final int _cursorIndexOf_isActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final int _cursorIndexOf_cardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
    final int _cursorIndexOf_backgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
    final int _cursorIndexOf_cardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
    final int _cursorIndexOf_logoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
    final int _cursorIndexOf_miniLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogoUrl");
    final int _cursorIndexOf_cardTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogoUrl");
    final int _cursorIndexOf_cardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
    final int _cursorIndexOf_whiteBankLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteBankLogo");
    final int _cursorIndexOf_whiteCardLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteCardLogo");
    final int _cursorIndexOf_bankColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bankColor");
    final int _cursorIndexOf_cardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
    final int _cursorIndexOf_cardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
    final int _cursorIndexOf_isClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
    final int _cursorIndexOf_monitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
    final int _cursorIndexOf_defaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
    final int _cursorIndexOf_badgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
    final int _cursorIndexOf_isIdentified = CursorUtil.getColumnIndexOrThrow(_cursor, "isIdentified");
    final int _cursorIndexOf_sendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
    final int _cursorIndexOf_sendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
    final int _cursorIndexOf_receiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
    final int _cursorIndexOf_receiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
    final int _cursorIndexOf_percent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
    final int _cursorIndexOf_clickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
    final int _cursorIndexOf_blockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
    final int _cursorIndexOf_copyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "copyNumber");
    final int _cursorIndexOf_activation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
    final int _cursorIndexOf_hasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
    final int _cursorIndexOf_isMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
    final int _cursorIndexOf_buttonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
    final int _cursorIndexOf_displayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
    final int _cursorIndexOf_transfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
    final int _cursorIndexOf_payment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
    final int _cursorIndexOf_available = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
    final int _cursorIndexOf_price = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
    final int _cursorIndexOf_monitoringCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringCurrency");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf_toggle = CursorUtil.getColumnIndexOrThrow(_cursor, "toggle");
    final int _cursorIndexOf_history = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
    final int _cursorIndexOf_setAsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "setAsDefault");
    final int _cursorIndexOf_isUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
    final int _cursorIndexOf_isRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemovable");
    final int _cursorIndexOf_hashExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashExternalId");
    final int _cursorIndexOf_tokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenization");
    final int _cursorIndexOf_availableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
    final List<CardDto> _result = new ArrayList<CardDto>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmp_accountId = _cursor.getLong(_cursorIndexOf_accountId);
      final String _tmp_cardNumberHash = _cursor.getString(_cursorIndexOf_cardNumberHash);
      // cardName may be NULL in the card table; CardDto holds it as a non-null string.
      final String _tmp_cardName = _cursor.isNull(_cursorIndexOf_cardName) ? "" : _cursor.getString(_cursorIndexOf_cardName);
      final String _tmp_bankName = _cursor.getString(_cursorIndexOf_bankName);
      final String _tmp_bankShortName = _cursor.getString(_cursorIndexOf_bankShortName);
      // balance comes from the LEFT JOIN, so a card without a balance row, or with a NULL balance,
      // gets null.
      final BigDecimal _tmp_balance = decimalOrNull(_cursor, _cursorIndexOf_balance);
      final String _tmp_cardNumber = _cursor.getString(_cursorIndexOf_cardNumber);
      final int _tmp_cardStatus = _cursor.getInt(_cursorIndexOf_cardStatus);
      final String _tmp_cardStatusText = _cursor.getString(_cursorIndexOf_cardStatusText);
      // isActive is computed in SQL as cardStatus=1. For example, status 1 gives 1 and true, and
      // status 2 gives 0 and false.
      final boolean _tmp_isActive = _cursor.getInt(_cursorIndexOf_isActive) != 0;
      final String _tmp_cardExpireDate = _cursor.getString(_cursorIndexOf_cardExpireDate);
      final String _tmp_backgroundUrl = _cursor.getString(_cursorIndexOf_backgroundUrl);
      final String _tmp_cardHolder = stringOrNull(_cursor, _cursorIndexOf_cardHolder);
      final String _tmp_logoUrl = _cursor.getString(_cursorIndexOf_logoUrl);
      final String _tmp_miniLogoUrl = _cursor.getString(_cursorIndexOf_miniLogoUrl);
      final String _tmp_cardTypeLogoUrl = stringOrNull(_cursor, _cursorIndexOf_cardTypeLogoUrl);
      final String _tmp_cardTypeMiniLogo = stringOrNull(_cursor, _cursorIndexOf_cardTypeMiniLogo);
      final String _tmp_whiteBankLogo = stringOrNull(_cursor, _cursorIndexOf_whiteBankLogo);
      final String _tmp_whiteCardLogo = stringOrNull(_cursor, _cursorIndexOf_whiteCardLogo);
      final String _tmp_bankColor = stringOrNull(_cursor, _cursorIndexOf_bankColor);
      final String _tmp_cardType = _cursor.getString(_cursorIndexOf_cardType);
      final CardCurrency _tmp_cardCurrency = __cardCurrencyConvertor.fromString(_cursor.getString(_cursorIndexOf_cardCurrency));
      final boolean _tmp_isClickCard = _cursor.getInt(_cursorIndexOf_isClickCard) != 0;
      // monitoringStatus is an int in Card but a boolean here, so any non-zero status reads as
      // true.
      final boolean _tmp_monitoringStatus = _cursor.getInt(_cursorIndexOf_monitoringStatus) != 0;
      final boolean _tmp_defaultCard = _cursor.getInt(_cursorIndexOf_defaultCard) != 0;
      final String _tmp_badgeUrl = stringOrNull(_cursor, _cursorIndexOf_badgeUrl);
      final Boolean _tmp_isIdentified = booleanOrNull(_cursor, _cursorIndexOf_isIdentified);
      final BigDecimal _tmp_sendMinLimit = new BigDecimal(_cursor.getString(_cursorIndexOf_sendMinLimit));
      final BigDecimal _tmp_sendMaxLimit = decimalOrNull(_cursor, _cursorIndexOf_sendMaxLimit);
      final BigDecimal _tmp_receiveMinLimit = new BigDecimal(_cursor.getString(_cursorIndexOf_receiveMinLimit));
      final BigDecimal _tmp_receiveMaxLimit = decimalOrNull(_cursor, _cursorIndexOf_receiveMaxLimit);
      final BigDecimal _tmp_percent = new BigDecimal(_cursor.getString(_cursorIndexOf_percent));
      final int _tmp_clickPass = _cursor.getInt(_cursorIndexOf_clickPass);
      final boolean _tmp_blockable = _cursor.getInt(_cursorIndexOf_blockable) != 0;
      final boolean _tmp_copyNumber = _cursor.getInt(_cursorIndexOf_copyNumber) != 0;
      final boolean _tmp_activation = _cursor.getInt(_cursorIndexOf_activation) != 0;
      final boolean _tmp_hasDetails = _cursor.getInt(_cursorIndexOf_hasDetails) != 0;
      final boolean _tmp_isMasked = _cursor.getInt(_cursorIndexOf_isMasked) != 0;
      final CardButtonSet _tmp_buttonSet = __cardButtonSetConvertor.fromString(_cursor.getString(_cursorIndexOf_buttonSet));
      final String _tmp_displayType = _cursor.getString(_cursorIndexOf_displayType);
      final ArrayList<String> _tmp_transfer = __stringArrayListTypeConvertor.fromString(_cursor.getString(_cursorIndexOf_transfer));
      final int _tmp_payment = _cursor.getInt(_cursorIndexOf_payment);
      final boolean _tmp_available = _cursor.getInt(_cursorIndexOf_available) != 0;
      final BigDecimal _tmp_price = decimalOrNull(_cursor, _cursorIndexOf_price);
      final CardCurrency _tmp_monitoringCurrency = _cursor.isNull(_cursorIndexOf_monitoringCurrency) ? null : __cardCurrencyConvertor.fromString(_cursor.getString(_cursorIndexOf_monitoringCurrency));
      final boolean _tmp_status = _cursor.getInt(_cursorIndexOf_status) != 0;
      final boolean _tmp_toggle = _cursor.getInt(_cursorIndexOf_toggle) != 0;
      final boolean _tmp_history = _cursor.getInt(_cursorIndexOf_history) != 0;
      final boolean _tmp_setAsDefault = _cursor.getInt(_cursorIndexOf_setAsDefault) != 0;
      // isUpdated is not a stored column; it is the 0 or 1 constant that the calling method put
      // into the select list.
      final boolean _tmp_isUpdated = _cursor.getInt(_cursorIndexOf_isUpdated) != 0;
      // isRemovable is the integer removable column read as a flag, so any non-zero value means
      // true.
      final boolean _tmp_isRemovable = _cursor.getInt(_cursorIndexOf_isRemovable) != 0;
      // A card without a relation row gets null here, through the LEFT JOIN.
      final String _tmp_hashExternalId = stringOrNull(_cursor, _cursorIndexOf_hashExternalId);
      final boolean _tmp_tokenization = _cursor.getInt(_cursorIndexOf_tokenization) != 0;
      final boolean _tmp_availableBalance = _cursor.getInt(_cursorIndexOf_availableBalance) != 0;
      // The arguments follow the CardDto constructor's order, which differs from the order of the
      // column lookups above; both must change together when a field is added.
      _result.add(new CardDto(_tmp_accountId,_tmp_cardNumberHash,_tmp_cardName,_tmp_bankName,_tmp_bankShortName,_tmp_balance,_tmp_cardNumber,_tmp_cardStatus,_tmp_cardStatusText,_tmp_isActive,_tmp_cardExpireDate,_tmp_backgroundUrl,_tmp_cardHolder,_tmp_logoUrl,_tmp_miniLogoUrl,_tmp_cardTypeLogoUrl,_tmp_cardTypeMiniLogo,_tmp_whiteBankLogo,_tmp_whiteCardLogo,_tmp_bankColor,_tmp_cardType,_tmp_cardCurrency,_tmp_isClickCard,_tmp_monitoringStatus,_tmp_defaultCard,_tmp_badgeUrl,_tmp_isIdentified,_tmp_sendMinLimit,_tmp_sendMaxLimit,_tmp_receiveMinLimit,_tmp_receiveMaxLimit,_tmp_percent,_tmp_clickPass,_tmp_blockable,_tmp_copyNumber,_tmp_activation,_tmp_hasDetails,_tmp_isMasked,_tmp_buttonSet,_tmp_displayType,_tmp_transfer,_tmp_payment,_tmp_available,_tmp_price,_tmp_monitoringCurrency,_tmp_status,_tmp_toggle,_tmp_history,_tmp_setAsDefault,_tmp_isUpdated,_tmp_isRemovable,_tmp_hashExternalId,_tmp_tokenization,_tmp_availableBalance));
    }
    return _result;
  }
}
